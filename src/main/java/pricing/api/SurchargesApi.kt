/*
 * Holds the HTTP client that surcharge calls such as UpsertSurchargeCall send through.
 */
package pricing.api

import api.result.AuthedHttpClient

class SurchargesApi(
    val http: AuthedHttpClient,
)
