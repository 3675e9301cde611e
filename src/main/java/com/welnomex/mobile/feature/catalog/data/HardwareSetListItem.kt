package com.welnomex.mobile.feature.catalog.data

import kotlinx.serialization.Serializable

/** One hardware set together with the hardware items it contains. */
@Serializable
data class HardwareSetListItem(
    val id: String,
    val name: String = "",
    val manufacturer: String? = null,
    val isSystem: Boolean = false,
    val hardware: List<HardwareSetMemberItem> = emptyList(),
)
