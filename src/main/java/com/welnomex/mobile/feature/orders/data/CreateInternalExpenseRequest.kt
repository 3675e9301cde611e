/*
 * Serializable pairing of a name with a whole kopeck amount; both are required.
 */
package com.welnomex.mobile.feature.orders.data

import kotlinx.serialization.Serializable

@Serializable
data class CreateInternalExpenseRequest(
    val name: String,
    val amountKopecks: Long,
)
