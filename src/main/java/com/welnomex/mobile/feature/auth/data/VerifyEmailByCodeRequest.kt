/*
 * Serializable request body pairing an email with a verification code; toString masks both values.
 */
package com.welnomex.mobile.feature.auth.data

import kotlinx.serialization.Serializable

@Serializable
data class VerifyEmailByCodeRequest(
    private val email: String,
    private val code: String,
) {
    override fun toString(): String = "VerifyEmailByCodeRequest(email=***, code=***)"
}
