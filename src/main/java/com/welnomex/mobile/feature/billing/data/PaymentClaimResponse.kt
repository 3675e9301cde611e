package com.welnomex.mobile.feature.billing.data

import kotlin.time.Instant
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
    val submittedAt: Instant? = null,
    val provisionalGranted: Boolean = false,
    val provisionalUntil: Instant? = null,
    val grantDenialReason: String? = null,
    val currentPeriodEndsAt: Instant? = null,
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
