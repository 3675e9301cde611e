/*
 * Serializable payload that requires email and role; first and last names are optional and default
 * to null.
 */
package com.welnomex.mobile.feature.settings.data

import kotlinx.serialization.Serializable

@Serializable
data class CreateInvitationRequest(
    val email: String,
    val role: String,
    val firstName: String? = null,
    val lastName: String? = null,
)
