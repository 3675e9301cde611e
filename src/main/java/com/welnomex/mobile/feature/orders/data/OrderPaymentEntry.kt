/*
 * Serializable record of one order payment, holding the amount received in its own currency beside
 * the amount credited in the order's currency.
 */
package com.welnomex.mobile.feature.orders.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Decoding accepts input missing any of the last five properties, using their defaults; exchange
 * stays an untyped JsonObject, so its shape goes unchecked.
 */
@Serializable
data class OrderPaymentEntry(
    val id: String,
    val operationId: String,
    val sequence: Long,
    val kind: String,
    val receivedAmountMinor: Long,
    val receivedCurrency: String,
    val creditedAmountMinor: Long,
    val orderCurrency: String,
    val receivedDate: String,
    val createdAt: String,
    val exchange: JsonObject? = null,
    val reversesPaymentId: String? = null,
    val reason: String? = null,
    val reversed: Boolean = false,
    val acknowledgedWarnings: List<String> = emptyList(),
)
