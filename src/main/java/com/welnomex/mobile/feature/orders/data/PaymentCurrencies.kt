/*
 * Wraps serialized payment currencies; an absent "data" field decodes as empty.
 */
package com.welnomex.mobile.feature.orders.data

import kotlinx.serialization.Serializable

@Serializable
data class PaymentCurrencies(val data: List<PaymentCurrency> = emptyList())
