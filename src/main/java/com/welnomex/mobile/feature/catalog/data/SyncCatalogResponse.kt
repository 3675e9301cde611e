/*
 * Groups the materials from a catalog sync by outcome: adopted, price-updated, deprecated, or in a
 * pending price conflict.
 */
package com.welnomex.mobile.feature.catalog.data

import kotlinx.serialization.Serializable

/**
 * Any list missing from the decoded input defaults to empty.
 */
@Serializable
data class SyncCatalogResponse(
    val adopted: List<MaterialSyncSummary> = emptyList(),
    val priceUpdated: List<MaterialSyncSummary> = emptyList(),
    val pendingPriceConflicts: List<PriceConflictItem> = emptyList(),
    val deprecated: List<MaterialSyncSummary> = emptyList(),
)
