/*
 * Wraps one page of stock balances; absent fields default to an empty list, page 1 and limit 100.
 */
package com.welnomex.mobile.feature.inventory.data

import kotlinx.serialization.Serializable

@Serializable
data class StockBalanceListResponse(
    val data: List<StockBalance> = emptyList(),
    val total: Int = 0,
    val page: Int = 1,
    val limit: Int = 100,
)
