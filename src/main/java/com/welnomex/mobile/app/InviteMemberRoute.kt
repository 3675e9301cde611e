package com.welnomex.mobile.app

import kotlinx.serialization.Serializable

/**
 * Type-safe nav arg for inviting a member. Carries the seat counts as two
 * optional [Int]s.
 */
@Serializable
data class InviteMemberRoute(val seatsUsed: Int? = null, val seatsMax: Int? = null)
