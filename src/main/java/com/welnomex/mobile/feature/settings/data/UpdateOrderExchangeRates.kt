/*
 * Serializable payload with a single autoUpdate flag that has no default, so it must always be
 * supplied.
 */
package com.welnomex.mobile.feature.settings.data

import kotlinx.serialization.Serializable

@Serializable
data class UpdateOrderExchangeRates(val autoUpdate: Boolean)
