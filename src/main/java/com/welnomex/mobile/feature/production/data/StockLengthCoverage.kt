/*
 * Serializable coverage record for one lanviTixId, listing evaluated lengths and a complete flag.
 */
package com.welnomex.mobile.feature.production.data

import kotlinx.serialization.Serializable

/**
 * Absent fields take their defaults on decode, so complete reads true unless the payload says
 * otherwise.
 */
@Serializable
data class StockLengthCoverage(
    val lanviTixId: String = "",
    val lanviTixName: String? = null,
    val evaluatedLengthsMm: List<Int> = emptyList(),
    val complete: Boolean = true,
)
