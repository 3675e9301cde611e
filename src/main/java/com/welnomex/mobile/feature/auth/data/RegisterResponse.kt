/*
 * Registration result where every field defaults to an empty string, so missing response keys
 * still decode.
 */
package com.welnomex.mobile.feature.auth.data

import kotlinx.serialization.Serializable

@Serializable
data class RegisterResponse(
    val tenantId: String = "",
    val userId: String = "",
    val email: String = "",
    val status: String = "",
    val message: String = "",
)
