/*
 * Wraps one page of customers with the total count; data is required, while missing page and limit
 * decode as 1 and 20.
 */
package com.welnomex.mobile.feature.customers.data

import kotlinx.serialization.Serializable

@Serializable
data class CustomersListResponse(
    val data: List<CustomerListItem>,
    val total: Long = 0,
    val page: Int = 1,
    val limit: Int = 20,
)
