/*
 * Wraps a list of glazing items under a data key; if the key is missing, the list decodes as
 * empty.
 */
package com.welnomex.mobile.feature.calculations.data

import kotlinx.serialization.Serializable

@Serializable
data class GlazingsListResponse(
    val data: List<GlazingItem> = emptyList(),
)
