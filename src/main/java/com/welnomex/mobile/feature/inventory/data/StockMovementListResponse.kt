/*
 * Decodes one page of stock movements; absent fields become an empty list, total 0, page 1 and
 * limit 100.
 */
package com.welnomex.mobile.feature.inventory.data

import kotlinx.serialization.Serializable

@Serializable
data class StockMovementListResponse(
    val data: List<StockMovement> = emptyList(),
    val total: Int = 0,
    val page: Int = 1,
    val limit: Int = 100,
)
