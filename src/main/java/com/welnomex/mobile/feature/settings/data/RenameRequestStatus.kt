/*
 * Decodes a rename request's status; id and status are required, and the rest may be absent.
 */
package com.welnomex.mobile.feature.settings.data

import kotlin.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each SerialName equals its property name; decidedAt decodes as a kotlin.time Instant.
 */
@Serializable
data class RenameRequestStatus(
    @SerialName("id")
    val id: String,
    @SerialName("status")
    val status: String,
    @SerialName("requestedName")
    val requestedName: String = "",
    @SerialName("reason")
    @Suppress("unused")
    val reason: String? = null,
    @SerialName("rejectionReason")
    val rejectionReason: String? = null,
    @SerialName("decidedAt")
    val decidedAt: Instant? = null,
)
