package com.welnomex.mobile.feature.orders.data

import kotlinx.serialization.Serializable

/**
 * Order date update request body.
 *
 * @property orderDate New order date.
 */
@Serializable
data class UpdateOrderDateRequest(
    val orderDate: String,
)
