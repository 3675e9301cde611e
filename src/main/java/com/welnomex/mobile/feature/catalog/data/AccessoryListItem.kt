package com.welnomex.mobile.feature.catalog.data

import kotlinx.serialization.Serializable

/**
 * Only id must be present; other missing keys decode to empty, zero, null or false.
 */
@Serializable
data class AccessoryListItem(
    val id: String,
    val type: String = "",
    val name: String = "",
    val unitOfMeasure: String = "",
    val unitPriceKopecks: Long = 0L,
    val widthMm: Int? = null,
    val color: String? = null,
    val netKind: String? = null,
    val isSystem: Boolean = false,
    val supplierCode: String? = null,
    val compatibleWith: String? = null,
    /** Place in the list; null when the server gives none (mapping3.ValueMapper cases 6 and 7). */
    val sortOrder: Int? = null,
)
