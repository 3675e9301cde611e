package com.welnomex.mobile.feature.production.data

import kotlinx.serialization.Serializable

/**
 * Response listing material groups with the parts that can be cut from them.
 */
@Serializable
data class CuttableMaterialsResponse(
    val groups: List<CuttableMaterialGroup> = emptyList(),
)
