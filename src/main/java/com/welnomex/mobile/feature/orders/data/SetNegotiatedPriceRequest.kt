/*
 * Serializable payload holding one negotiated price as a Long kopeck amount.
 */
package com.welnomex.mobile.feature.orders.data

import kotlinx.serialization.Serializable

@Serializable
data class SetNegotiatedPriceRequest(val negotiatedPriceKopecks: Long)
