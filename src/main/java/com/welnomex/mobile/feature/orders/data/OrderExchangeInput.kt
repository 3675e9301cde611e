/*
 * Serializable exchange input whose kind defaults to MANUAL; both currencies and the rate, held as
 * a string, are required.
 */
package com.welnomex.mobile.feature.orders.data

import kotlinx.serialization.Serializable

@Serializable
data class OrderExchangeInput(
    val kind: String = "MANUAL",
    val baseCurrency: String,
    val quoteCurrency: String,
    val quoteUnitsPerBaseUnit: String,
)
