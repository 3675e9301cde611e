/*
 * Serializable logout payload whose toString masks the refresh token, keeping it out of logs.
 */
package com.welnomex.mobile.feature.auth.data

import kotlinx.serialization.Serializable

@Serializable
data class LogoutRequest(val refreshToken: String) {
    override fun toString(): String = "LogoutRequest(refreshToken=***)"
}
