/*
 * Serializable page of payment claims with paging counts; absent keys decode as empty or zero.
 */
package com.welnomex.mobile.feature.billing.data

import kotlinx.serialization.Serializable

@Serializable
data class PaymentClaimPageResponse(
    val items: List<PaymentClaimResponse> = emptyList(),
    val page: Int = 0,
    val size: Int = 0,
    val total: Long = 0,
)
