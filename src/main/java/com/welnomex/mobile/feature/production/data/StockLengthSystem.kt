package com.welnomex.mobile.feature.production.data

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a payload missing any key still decodes.
 */
@Serializable
data class StockLengthSystem(
    val lanviTixId: String? = null,
    val lanviTixName: String? = null,
    val groups: List<StockLengthGroup> = emptyList(),
    /** Net benefit for this system, in kopecks. */
    val netBenefitKopecks: Long = 0L
)
