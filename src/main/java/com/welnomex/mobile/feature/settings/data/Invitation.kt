/*
 * Serializable invitation record with its status, timestamps and email delivery details.
 */
package com.welnomex.mobile.feature.settings.data

import kotlin.time.Instant
import kotlinx.serialization.Serializable

/**
 * Absent fields fall back to empty strings or null, so only id must appear.
 */
@Serializable
internal data class Invitation(
    val id: String,
    val email: String = "",
    val role: String = "",
    val status: String = "",
    val expiresAt: Instant? = null,
    val createdAt: Instant? = null,
    val emailSentAt: Instant? = null,
    val lastDeliveryError: String? = null,
)
