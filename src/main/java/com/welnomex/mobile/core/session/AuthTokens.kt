package com.welnomex.mobile.core.session

import kotlinx.serialization.Serializable

/**
 * tokenType and expiresIn stay private but are still serialized, as kotlinx includes constructor
 * properties.
 */
@Serializable
public data class AuthTokens(
    public val accessToken: String,
    public val refreshToken: String,
    private val tokenType: String,
    private val expiresIn: Long,
) {
    // Both tokens are left out so they never end up in logs.
    override fun toString(): String = "AuthTokens(tokenType=$tokenType, expiresIn=$expiresIn)"
}
