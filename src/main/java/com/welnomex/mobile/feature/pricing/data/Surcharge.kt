/*
 * Serializable surcharge record holding both a cents amount and a basis-point rate, each zero when
 * absent, with type fields as plain strings.
 */
package com.welnomex.mobile.feature.pricing.data

import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.serialization.Serializable

/**
 * The opt-in is required because validFrom uses the experimental kotlin.time Instant.
 */
@OptIn(ExperimentalTime::class)
@Serializable
data class Surcharge(
    val id: String,
    val surchargeType: String,
    val productType: String? = null,
    val profileKind: String? = null,
    val valueType: String,
    val valueCents: Long = 0,
    val percentBps: Int = 0,
    val version: Int = 0,
    val validFrom: Instant? = null,
)
