package com.welnomex.mobile.feature.orders.data

import kotlinx.serialization.Serializable

/**
 * Internal expense update request. Both fields optional; null fields are
 * left out of the encoded body.
 *
 * @property name New name, or null.
 * @property amountKopecks New amount in kopecks, or null.
 */
@Serializable
data class UpdateInternalExpenseRequest(
    val name: String? = null,
    val amountKopecks: Long? = null,
) {
    /**
     * Computed without a backing field, so it is never serialized; true when neither field is set.
     */
    val isEmpty: Boolean get() = name == null && amountKopecks == null
}
