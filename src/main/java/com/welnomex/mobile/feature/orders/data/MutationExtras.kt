/*
 * Serializable mutation side details; every field has a default, so absent fields decode as empty
 * lists or zero.
 */
package com.welnomex.mobile.feature.orders.data

import kotlinx.serialization.Serializable

@Serializable
data class MutationExtras(
    val warnings: List<String> = emptyList(),
    val skippedOverridden: List<String> = emptyList(),
    val skippedMissingItem: List<String> = emptyList(),
    val excludedDraftPositions: Int = 0,
)
