/*
 * Serializable deletion preview; decoding requires only scope, and absent fields take defaults,
 * e.g. completionWorkingDays becomes 7 and pendingRequest null.
 */
package com.welnomex.mobile.feature.menu.data

import kotlinx.serialization.Serializable

@Serializable
data class DeletionPreview(
    val scope: String,
    val companyName: String = "",
    val role: String? = null,
    val otherActiveUsersCount: Int = 0,
    val paidUntil: String? = null,
    val completionWorkingDays: Int = 7,
    val supportEmail: String = "",
    val pendingRequest: PendingDeletion? = null,
)
