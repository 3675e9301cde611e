/*
 * Reports whether catalog updates exist, with a count for each kind of change; fields missing from
 * the input decode as false or zero.
 */
package com.welnomex.mobile.feature.catalog.data

import kotlinx.serialization.Serializable

@Serializable
data class SyncStatusResponse(
    val hasUpdates: Boolean = false,
    val newMaterialsCount: Int = 0,
    val priceChangesCount: Int = 0,
    val conflictsCount: Int = 0,
    val deprecatedCount: Int = 0,
)
