package com.welnomex.mobile.feature.billing.data

import jb.d_2
import kotlinx.serialization.Serializable

/**
 * A payment claim as returned by the API. Every field is optional on the wire and falls back to
 * its default when absent.
 */
@Serializable
data class PaymentClaimResponse(
    val id: String = "",
    val status: String = "",
    val paymentCode: String = "",
    val planId: String = "",
    val planCode: String? = null,
    val periodMonths: Int = 0,
    val expectedAmountMinor: Long = 0,
    val expectedCurrency: String = "",
    val declaredAmountMinor: Long = 0,
    val declaredCurrency: String = "",
    val channel: String = "",
    val submittedAt: d_2? = null,
    val provisionalGranted: Boolean = false,
    val provisionalUntil: d_2? = null,
    val grantDenialReason: String? = null,
    val currentPeriodEndsAt: d_2? = null,
    val rejectionReason: String? = null,
    val receiptAvailable: Boolean = false,
    val promoCode: String? = null,
    val discountMinor: Long = 0,
    val amountDueMinor: Long = 0,
    val settlementCurrency: String? = null,
    val settlementAmountMinor: Long? = null,
    val settlementRate: String? = null,
    val settlementRateDate: String? = null,
    val rateWindowMissed: Boolean = false,
    val paymentDate: String? = null
)
