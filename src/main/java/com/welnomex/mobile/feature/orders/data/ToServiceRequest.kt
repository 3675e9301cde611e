package com.welnomex.mobile.feature.orders.data

import kotlinx.serialization.Serializable

/**
 * Body of POST .../internal-expenses/{expenseId}/to-service: moves the expense into the order's
 * services, checked against the services version the card was showing.
 */
@Serializable
data class ToServiceRequest(
    val servicesVersion: String,
)
