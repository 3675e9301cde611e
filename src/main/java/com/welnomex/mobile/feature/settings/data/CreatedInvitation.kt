package com.welnomex.mobile.feature.settings.data

import jb.d_2
import kotlinx.serialization.Serializable

/**
 * Only id is required; missing email or role decode as empty strings.
 */
@Serializable
internal data class CreatedInvitation(
    val id: String,
    val email: String = "",
    val role: String = "",
    val expiresAt: d_2? = null,
    val inviteLink: String? = null,
)
