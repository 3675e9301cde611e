/*
 * Describes one hardware item listed inside a HardwareSetListItem.
 */
package com.welnomex.mobile.feature.catalog.data

import kotlinx.serialization.Serializable

/**
 * Decoding needs id; absent name or openingType become empty strings.
 */
@Serializable
data class HardwareSetMemberItem(
    val id: String,
    val name: String = "",
    val openingType: String = "",
)
