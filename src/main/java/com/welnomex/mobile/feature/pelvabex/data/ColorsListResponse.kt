/*
 * Wraps a list of colors; an absent data field decodes to an empty list.
 */
package com.welnomex.mobile.feature.pelvabex.data

import kotlinx.serialization.Serializable

@Serializable
data class ColorsListResponse(
    val data: List<ColorItem> = emptyList(),
)
