/*
 * Serializable plan record whose fields all default to empty, zero or null, so keys missing from
 * input still decode.
 */
package com.welnomex.mobile.feature.billing.data

import kotlinx.serialization.Serializable

@Serializable
data class PaymentPlan(
  val planId: String = "",
  val code: String = "",
  val name: String = "",
  val priceMinor: Long = 0,
  val currency: String = "",
  val billingPeriod: String = "",
  val periodMonths: Int? = null,
)
