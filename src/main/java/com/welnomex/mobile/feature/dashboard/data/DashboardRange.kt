/*
 * Holds a period's start and end bounds as serializable strings.
 */
package com.welnomex.mobile.feature.dashboard.data

import kotlinx.serialization.Serializable

@Serializable
data class DashboardRange(
    val from: String,
    val to: String,
)
