/*
 * Serializable support-attachment metadata, opting into experimental kotlin.time so Instant
 * timestamps compile.
 */
@file:OptIn(ExperimentalTime::class)

package com.welnomex.mobile.feature.support.data

import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.serialization.Serializable

/** Attachment metadata. */
@Serializable
public data class SupportAttachmentView(
    val id: String,
    val fileName: String,
    val contentType: String,
    val sizeBytes: Long,
    val createdAt: Instant? = null,
    val deletedAt: Instant? = null,
) {
    /**
     * True once deletedAt is set; the null default reads as not deleted.
     */
    public val hasDeletedAt: Boolean
        get() = deletedAt != null
}
