package com.welnomex.mobile.core.session

import kotlinx.serialization.Serializable

/**
 * Both fields are private but still serialized; only toString masks the refresh token.
 */
@Serializable
public data class RefreshRequest(
    private val userId: String,
    private val refreshToken: String,
) {
    // The refresh token is masked so it never ends up in logs.
    override fun toString(): String = "RefreshRequest(userId=$userId, refreshToken=***)"
}
