package com.welnomex.mobile.feature.production.data

import kotlinx.serialization.Serializable

/** One cuttable material in a group. */
@Serializable
data class CuttableMaterial(
    val materialId: String,
    val articleNumber: String = "",
    val name: String = "",
    val colorId: String? = null,
    val colorName: String? = null,
    val materialType: String? = null,
    val role: String? = null,
    val stickLengthMm: Int = 0,
    val customStickLengthsMm: List<Int> = emptyList(),
    val sticksInPlan: Int? = null,
    val priceMissingForColor: Boolean = false,
)
