package com.welnomex.mobile.feature.production.data

import kotlinx.serialization.Serializable

/** A profile-system group of cuttable materials. */
@Serializable
data class CuttableMaterialGroup(
    val lanviTixId: String? = null,
    val lanviTixName: String? = null,
    val stickSurchargeKopecks: Long? = null,
    val surchargeConfigured: Boolean = false,
    val purchasePricesVisible: Boolean = false,
    val materials: List<CuttableMaterial> = emptyList(),
)
