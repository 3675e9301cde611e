package com.welnomex.mobile.feature.catalog.data

import kotlinx.serialization.Serializable

/** Response body wrapping the list of hardware sets in its `data` field. */
@Serializable
data class HardwareSetsListResponse(
    val data: List<HardwareSetListItem> = emptyList(),
)
