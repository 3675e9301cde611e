/*
 * Serializable token and new-password payload.
 */
package com.welnomex.mobile.feature.auth.data

import kotlinx.serialization.Serializable

@Serializable
data class ResetPasswordRequest(
    val token: String,
    val newPassword: String
) {
    /**
     * Masks both fields so printing never exposes them.
     */
    override fun toString(): String = "ResetPasswordRequest(token=***, newPassword=***)"
}
