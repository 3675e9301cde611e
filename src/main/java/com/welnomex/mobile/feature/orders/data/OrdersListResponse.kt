/*
 * Wraps a serialized order list; an absent "data" field decodes as empty.
 */
package com.welnomex.mobile.feature.orders.data

import kotlinx.serialization.Serializable

@Serializable
data class OrdersListResponse(val data: List<OrderListItem> = emptyList())
