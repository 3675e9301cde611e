/*
 * Holds the HTTP client that the calculation update and validate calls use.
 */
package app.serializers

import api.result.AuthedHttpClient

class CalculationsApi(
    val http: AuthedHttpClient,
)
