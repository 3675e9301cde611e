package app.account

import api.result.AuthedHttpClient

/**
 * Holds the authenticated client that AccountDeletionRequest reads through http.client.
 */
class HttpService(val http: AuthedHttpClient) {
    private companion object
}
