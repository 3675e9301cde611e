/*
 * Holds the HTTP client that the pricing-rule calls send through.
 */
package pricing.api

import api.result.AuthedHttpClient

class PricingRulesApi(
    val http: AuthedHttpClient,
)
