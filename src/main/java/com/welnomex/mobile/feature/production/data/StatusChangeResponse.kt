/*
 * Serializable reply to a status change; stockWarnings decodes as an empty list when the field is
 * absent.
 */
package com.welnomex.mobile.feature.production.data

import kotlinx.serialization.Serializable

@Serializable
data class StatusChangeResponse(
    val id: String,
    val status: String,
    val stockWarnings: List<StockWarning> = emptyList(),
)
