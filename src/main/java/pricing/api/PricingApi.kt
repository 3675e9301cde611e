/*
 * Holds an authenticated client; the internal constructor limits creation to this module.
 */
package pricing.api

import api.result.AuthedHttpClient

class PricingApi internal constructor(val http: AuthedHttpClient) {
    companion object
}
