/*
 * Serializable suggestion result holding a capture time, a private input fingerprint, the options,
 * the nearest rejected option, and lists of skipped, coverage and uncounted entries.
 */
package com.welnomex.mobile.feature.production.data

import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.serialization.Serializable

/**
 * The opt-in is required because kotlin.time.Instant is experimental; every field has a default,
 * so absent keys decode to null or empty values.
 */
@OptIn(ExperimentalTime::class)
@Serializable
data class StockLengthSuggestionResponse(
    val capturedAt: Instant? = null,
    private val inputFingerprint: String = "",
    val options: List<StockLengthOption> = emptyList(),
    val nearestRejected: StockLengthOption? = null,
    val skipped: List<StockLengthSkipped> = emptyList(),
    val coverage: List<StockLengthCoverage> = emptyList(),
    val uncounted: List<StockLengthUncounted> = emptyList(),
)
