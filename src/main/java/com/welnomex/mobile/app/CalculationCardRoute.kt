/*
 * Serializable navigation route that opens one calculation's card by id.
 */
package com.welnomex.mobile.app

import kotlinx.serialization.Serializable

@Serializable
data class CalculationCardRoute(val calculationId: String)
