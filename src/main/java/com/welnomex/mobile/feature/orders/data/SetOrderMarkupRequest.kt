package com.welnomex.mobile.feature.orders.data

import kotlinx.serialization.Serializable

/** Body of PUT /api/v1/orders/{id}/markup: the order's markup in whole percent. */
@Serializable
data class SetOrderMarkupRequest(val markupPercent: Int)
