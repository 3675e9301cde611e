package com.welnomex.mobile.feature.billing.data

import kotlinx.serialization.Serializable

/** Тело запроса на отправку заявки об оплате. */
@Serializable
data class SubmitPaymentClaimPayload(
    private val planId: String,
    private val periodMonths: Int,
    private val declaredAmountMinor: Long,
    private val declaredCurrency: String,
    private val channel: String,
    private val payerReference: String,
    private val transactionRef: String? = null,
    private val promoCode: String? = null,
)
