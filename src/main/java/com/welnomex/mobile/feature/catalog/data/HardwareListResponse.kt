package com.welnomex.mobile.feature.catalog.data

import kotlinx.serialization.Serializable

/**
 * Catalog response wrapper holding the list of hardware items.
 */
@Serializable
data class HardwareListResponse(
    val data: List<HardwareListItem> = emptyList(),
)
