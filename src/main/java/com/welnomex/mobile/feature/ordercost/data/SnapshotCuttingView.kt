/*
 * Serializable cutting data whose fields all default to null, so absent keys still decode.
 */
package com.welnomex.mobile.feature.ordercost.data

import kotlinx.serialization.Serializable

@Serializable
data class SnapshotCuttingView(
    val costMode: String? = null,
    val cuttingWastePercent: Int? = null,
    val remnantSavingsKopecks: Long? = null,
)
