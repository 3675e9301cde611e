/*
 * Serializable record of a resent invitation; its id and expiry stay private, and only the
 * optional invite link is readable.
 */
package com.welnomex.mobile.feature.settings.data

import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.serialization.Serializable

@OptIn(ExperimentalTime::class)
@Serializable
data class ResentInvitation(
    private val id: String,
    private val expiresAt: Instant? = null,
    val inviteLink: String? = null,
)
