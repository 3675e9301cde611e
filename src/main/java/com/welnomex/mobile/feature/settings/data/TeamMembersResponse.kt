/*
 * Serializable member page; omitted fields become an empty list and a default TeamPageMeta.
 */
package com.welnomex.mobile.feature.settings.data

import kotlinx.serialization.Serializable

@Serializable
data class TeamMembersResponse(
    val data: List<TeamMember> = emptyList(),
    val meta: TeamPageMeta = TeamPageMeta(),
)
