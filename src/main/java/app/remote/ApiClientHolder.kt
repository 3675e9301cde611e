/*
 * Holds the authenticated HTTP client whose inner client the request classes use.
 */
package app.remote

import api.result.AuthedHttpClient

class ApiClientHolder(val http: AuthedHttpClient)
