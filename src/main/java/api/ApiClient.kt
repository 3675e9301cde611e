package api

import api.result.AuthedHttpClient

/**
 * Carries the AuthedHttpClient whose client the fetchers read through http.client.
 */
class ApiClient(
    val http: AuthedHttpClient,
)
