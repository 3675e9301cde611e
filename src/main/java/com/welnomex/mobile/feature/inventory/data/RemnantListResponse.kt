/*
 * One page of remnants; absent keys default to an empty first page with limit 100.
 */
package com.welnomex.mobile.feature.inventory.data

import kotlinx.serialization.Serializable

@Serializable
data class RemnantListResponse(
    val data: List<Remnant> = emptyList(),
    val total: Int = 0,
    val page: Int = 1,
    val limit: Int = 100,
)
