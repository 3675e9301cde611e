/*
 * Wraps suggestion results; a missing data field decodes as an empty list.
 */
package com.welnomex.mobile.feature.customers.data

import kotlinx.serialization.Serializable

@Serializable
data class CustomerSuggestResponse(
    val data: List<CustomerSuggestItem> = emptyList(),
)
