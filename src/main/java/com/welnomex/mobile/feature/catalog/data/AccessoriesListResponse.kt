/*
 * Holds the accessory list from a response's data field, which is empty when the field is missing.
 */
package com.welnomex.mobile.feature.catalog.data

import kotlinx.serialization.Serializable

@Serializable
data class AccessoriesListResponse(
    val data: List<AccessoryListItem> = emptyList(),
)
