package app.orders.api

import api.result.AuthedHttpClient

/**
 * OrdersOrRatingFetch casts its holder to this type for kind 0.
 */
class HttpClientHolder (
    val http: AuthedHttpClient
)
