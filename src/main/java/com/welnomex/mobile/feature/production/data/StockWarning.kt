/*
 * Holds requested and available counts for one material article and millimetre length.
 */
package com.welnomex.mobile.feature.production.data

import kotlinx.serialization.Serializable

@Serializable
data class StockWarning(
    val materialArticle: String = "",
    val lengthMm: Int = 0,
    val requested: Int = 0,
    val available: Int = 0,
)
