/*
 * Serializable record of one currency: code, name and decimals, plus an optional per-USD rate with
 * its source and dates; absent fields decode as null or false.
 */
package com.welnomex.mobile.feature.settings.data

import kotlinx.serialization.Serializable

@Serializable
data class CachedPaymentRate(
    val code: String,
    val name: String,
    val decimals: Int,
    val ratePerUsd: String? = null,
    val source: String? = null,
    val rateDate: String? = null,
    val fetchedAt: String? = null,
    val available: Boolean = false,
    val crossViaRub: Boolean = false,
    val fallbackFrom: String? = null,
)
