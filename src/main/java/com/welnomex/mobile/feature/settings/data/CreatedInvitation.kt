/*
 * Serializable record of a newly created invitation, with its expiry and optional link.
 */
package com.welnomex.mobile.feature.settings.data

import kotlin.time.Instant
import kotlinx.serialization.Serializable

/**
 * Only id must be present when decoding.
 */
@Serializable
internal data class CreatedInvitation(
    val id: String,
    val email: String = "",
    val role: String = "",
    val expiresAt: Instant? = null,
    val inviteLink: String? = null,
)
