package com.welnomex.mobile.feature.menu.data

import kotlinx.serialization.Serializable

/**
 * Deletion request payload. All fields are optional.
 */
@Serializable
data class PendingDeletion(
    val requestId: String? = null,
    val dueDate: String? = null,
    val supportEmail: String? = null,
)
