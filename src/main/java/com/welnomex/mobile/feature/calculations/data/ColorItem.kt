package com.welnomex.mobile.feature.calculations.data

import kotlinx.serialization.Serializable

/**
 * Элемент цветового каталога.
 */
@Serializable
data class ColorItem(
    val id: String,
    val name: String = "",
    val code: String? = null,
    val colorKind: String = "",
    val side: String? = null,
    val priceTier: String = "",
    val surchargePerM2Kopecks: Int = 0,
    val compatibleWith: String? = null,
    /** Признак системного цвета, по умолчанию false. */
    val isSystem: Boolean = false,
    /** Hex-цвет, может отсутствовать. */
    val hex: String? = null,
    /** Идентификатор ассета образца цвета, может отсутствовать. */
    val swatchAssetId: String? = null
)
