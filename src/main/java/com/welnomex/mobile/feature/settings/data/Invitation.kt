package com.welnomex.mobile.feature.settings.data

import jb.d_2
import kotlinx.serialization.Serializable

/**
 * Only id must be present; absent timestamps and lastDeliveryError decode as null.
 */
@Serializable
internal data class Invitation(
    val id: String,
    val email: String = "",
    val role: String = "",
    val status: String = "",
    val expiresAt: d_2? = null,
    val createdAt: d_2? = null,
    val emailSentAt: d_2? = null,
    val lastDeliveryError: String? = null,
)
