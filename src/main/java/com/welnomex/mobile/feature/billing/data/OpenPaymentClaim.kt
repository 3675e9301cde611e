/*
 * Serializable payment claim; every field has a default, so JSON with missing keys still decodes.
 */
package com.welnomex.mobile.feature.billing.data

import kotlin.time.ExperimentalTime
import kotlin.time.Instant

import kotlinx.serialization.Serializable

/**
 * Required because kotlin.time.Instant is marked experimental.
 */
@OptIn(ExperimentalTime::class)
@Serializable
data class OpenPaymentClaim(
    val id: String = "",
    private val status: String = "",
    private val provisionalUntil: Instant? = null,
    private val provisionalGranted: Boolean = false,
)
