/*
 * Decodes a documents list payload. Absent fields fall back to an empty list and a zero total.
 */
package com.welnomex.mobile.feature.documents.data

import kotlinx.serialization.Serializable

@Serializable
data class DocumentsListResponse(
    val data: List<DocumentItem> = emptyList(),
    val total: Int = 0
)
