/*
 * Serializable accepted-deletion result; only requestId and dueDate are required when decoding,
 * others use defaults.
 */
package com.welnomex.mobile.feature.menu.data

import kotlinx.serialization.Serializable

@Serializable
data class DeletionAccepted(
    val requestId: String,
    val scope: String = "",
    val status: String = "PENDING",
    val requestedAt: String? = null,
    val dueDate: String,
    val supportEmail: String = "",
)
