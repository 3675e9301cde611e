/*
 * Serializable status with its count, which defaults to zero when omitted.
 */
package com.welnomex.mobile.feature.dashboard.data

import kotlinx.serialization.Serializable

@Serializable
data class StatusCount(
    val status: String,
    val count: Int = 0
)
