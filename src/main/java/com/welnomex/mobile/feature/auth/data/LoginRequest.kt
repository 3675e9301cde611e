package com.welnomex.mobile.feature.auth.data

import kotlinx.serialization.Serializable

/**
 * Masking covers toString only; component functions and copy still return the raw values.
 */
@Serializable
data class LoginRequest(
    val email: String,
    val password: String,
) {
    // Credentials are masked so they do not appear in logs.
    override fun toString(): String = "LoginRequest(email=***, password=***)"
}
