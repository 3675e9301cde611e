/*
 * Opening payment balance in minor units, with currency, provenance and optional dates.
 */
package com.welnomex.mobile.feature.orders.data

import kotlinx.serialization.Serializable

/**
 * The three nullable fields default to null when absent.
 */
@Serializable
data class OrderPaymentOpening(
    val amountMinor: Long,
    val currentAmountMinor: Long? = null,
    val currency: String,
    val receivedDate: String? = null,
    val capturedAt: String? = null,
    val provenance: String,
)
