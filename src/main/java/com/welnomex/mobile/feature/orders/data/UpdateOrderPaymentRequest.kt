package com.welnomex.mobile.feature.orders.data

import kotlinx.serialization.Serializable

/**
 * Order payment update request, currently only the deposit.
 *
 * @property depositKopecks New deposit in kopecks.
 */
@Serializable
data class UpdateOrderPaymentRequest(
    val depositKopecks: Long,
)
