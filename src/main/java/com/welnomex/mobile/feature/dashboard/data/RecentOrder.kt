/*
 * Serializable order summary where only id is required; omitted fields decode to empty text or
 * null.
 */
package com.welnomex.mobile.feature.dashboard.data

import kotlinx.serialization.Serializable

@Serializable
data class RecentOrder(
    val id: String,
    val number: String? = null,
    val customerName: String = "",
    val status: String = "",
    val totalKopecks: Long? = null
)
