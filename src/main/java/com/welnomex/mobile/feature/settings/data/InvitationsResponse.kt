/*
 * Decodes an invitation page; absent fields become an empty list and default metadata.
 */
package com.welnomex.mobile.feature.settings.data

import kotlinx.serialization.Serializable

@Serializable
internal data class InvitationsResponse(
    val data: List<Invitation> = emptyList(),
    val meta: TeamPageMeta = TeamPageMeta(),
)
