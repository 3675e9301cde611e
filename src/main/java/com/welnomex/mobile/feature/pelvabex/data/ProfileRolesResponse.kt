/*
 * Wraps a type string and a list of profile roles; both have defaults, so an empty JSON object
 * decodes to empty values.
 */
package com.welnomex.mobile.feature.pelvabex.data

import kotlinx.serialization.Serializable

@Serializable
data class ProfileRolesResponse(
    val type: String = "",
    val roles: List<ProfileRole> = emptyList(),
)
