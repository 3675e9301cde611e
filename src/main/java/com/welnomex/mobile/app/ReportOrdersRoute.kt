/*
 * Serializable bucket string with optional from and to bounds, null when omitted.
 */
package com.welnomex.mobile.app

import kotlinx.serialization.Serializable

@Serializable
data class ReportOrdersRoute(
    val bucket: String,
    val from: String? = null,
    val to: String? = null,
)
