/*
 * Exchange-rate settings; autoUpdate is required, while absent currencies decode as empty.
 */
package com.welnomex.mobile.feature.settings.data

import kotlinx.serialization.Serializable

@Serializable
data class OrderExchangeRates(
    val autoUpdate: Boolean,
    val currencies: List<CachedPaymentRate> = emptyList(),
)
