/*
 * Holds the authenticated HTTP client that each customer call object uses.
 */
package customer.api

import api.result.AuthedHttpClient

class CustomerApiClient(
    val http: AuthedHttpClient,
)
