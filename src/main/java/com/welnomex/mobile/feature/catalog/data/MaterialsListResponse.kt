/*
 * Decodes one page of material items plus total, page and limit, filling absent fields with
 * defaults.
 */
package com.welnomex.mobile.feature.catalog.data

import kotlinx.serialization.Serializable

@Serializable
data class MaterialsListResponse(
    val data: List<MaterialListItem> = emptyList(),
    val total: Long = 0,
    val page: Int = 1,
    val limit: Int = 0,
)
