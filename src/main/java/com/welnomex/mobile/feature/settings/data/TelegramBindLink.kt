/*
 * Serializable Telegram binding link with a required deep link and an optional expiry Instant that
 * is null when absent.
 */
@file:OptIn(ExperimentalTime::class)

package com.welnomex.mobile.feature.settings.data

import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.serialization.Serializable

@Serializable
data class TelegramBindLink(
    val deepLink: String,
    val expiresAt: Instant? = null,
)
