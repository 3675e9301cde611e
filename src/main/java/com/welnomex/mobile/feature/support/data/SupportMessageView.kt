/*
 * Serializable support-thread message whose author role is a raw string, checked against one
 * companion constant.
 */
@file:OptIn(ExperimentalTime::class)

package com.welnomex.mobile.feature.support.data

import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.serialization.Serializable

@Serializable
public data class SupportMessageView(
    val id: String,
    val authorKind: String,
    val authorName: String,
    val body: String,
    val createdAt: Instant,
) {
    /**
     * Exact, case-sensitive match; any other authorKind string yields false.
     */
    public val isPlatformAdmin: Boolean
        get() = authorKind == AUTHOR_PLATFORM

    public companion object {
        public const val AUTHOR_PLATFORM: String = "PLATFORM_ADMIN"
    }
}
