/*
 * Wraps decoded list entries, and a missing data key yields an empty list.
 */
package com.welnomex.mobile.feature.pelvabex.data

import kotlinx.serialization.Serializable

@Serializable
data class PelvaBexListResponse(
    val data: List<LanviTixListItem> = emptyList()
)
