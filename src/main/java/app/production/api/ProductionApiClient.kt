package app.production.api

import api.result.AuthedHttpClient

/**
 * Endpoints are package extension functions that issue requests through http.httpClient.
 */
class ProductionApiClient(val http: AuthedHttpClient) {
    private companion object
}
