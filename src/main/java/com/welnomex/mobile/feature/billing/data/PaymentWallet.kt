/*
 * Holds one payment destination for decoding; each field has a default, so keys missing from the
 * payload decode without error.
 */
package com.welnomex.mobile.feature.billing.data

import kotlinx.serialization.Serializable

@Serializable
data class PaymentWallet(
    val channel: String = "",
    val label: String = "",
    val accountNumber: String = "",
    val holderName: String = "",
    val instructions: String? = null,
)
