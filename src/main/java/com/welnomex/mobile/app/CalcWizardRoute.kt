package com.welnomex.mobile.app

import kotlinx.serialization.Serializable

/** Визард расчёта. */
@Serializable
data class CalcWizardRoute(
    val customerId: String,
    val orderId: String? = null,
    val calculationId: String? = null
)
