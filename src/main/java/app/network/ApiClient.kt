package app.network

import api.result.AuthedHttpClient

/** Holds the shared [AuthedHttpClient] used by the API requests. */
class ApiClient(val http: AuthedHttpClient)
