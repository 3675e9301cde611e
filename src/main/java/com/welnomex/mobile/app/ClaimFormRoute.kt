package com.welnomex.mobile.app

import kotlinx.serialization.Serializable

/**
 * Type-safe nav arg for the claim form. Carries the plan id and a period in months.
 */
@Serializable
data class ClaimFormRoute(val planId: String, val periodMonths: Int)
