package com.welnomex.mobile.feature.orders.data

import kotlinx.serialization.Serializable

/**
 * Пороги количества на замер для режущих систем.
 */

@Serializable
data class CuttingSystemThreshold(
    val lanviTixId: String = "",
    val baselineSticks: Int = 0,
    val threshold: Int = 0,
    val passed: Boolean = false,
)
