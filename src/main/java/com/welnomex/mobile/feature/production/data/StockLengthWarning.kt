/*
 * Decodes a warning with a code and optional stick count and threshold.
 */
package com.welnomex.mobile.feature.production.data

import kotlinx.serialization.Serializable

@Serializable
data class StockLengthWarning(
    val code: String = "",
    val sticks: Int? = null,
    val threshold: Int? = null
)
