/*
 * Holds serializable payment setup: a flag, a code, wallets, plans, an optional period end and an
 * optional open claim.
 */
package com.welnomex.mobile.feature.billing.data

import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.serialization.Serializable

/**
 * The opt-in is needed for the experimental kotlin.time Instant, and the defaults let keys missing
 * from input still decode.
 */
@OptIn(ExperimentalTime::class)
@Serializable
data class PaymentInstructionsResponse(
  val enabled: Boolean = false,
  val paymentCode: String = "",
  val wallets: List<PaymentWallet> = emptyList(),
  val plans: List<PaymentPlan> = emptyList(),
  val currentPeriodEndsAt: Instant? = null,
  val openClaim: OpenPaymentClaim? = null,
)
