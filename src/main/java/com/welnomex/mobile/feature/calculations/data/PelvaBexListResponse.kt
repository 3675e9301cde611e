/*
 * Serializable wrapper that carries a list of LanviTixListItem entries.
 */
package com.welnomex.mobile.feature.calculations.data

import kotlinx.serialization.Serializable

/**
 * A missing data field decodes to an empty list, never null.
 */
@Serializable
data class PelvaBexListResponse(
    val data: List<LanviTixListItem> = emptyList(),
)
