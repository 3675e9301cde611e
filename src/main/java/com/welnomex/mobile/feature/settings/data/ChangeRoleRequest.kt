/*
 * Serializable wrapper for one required role string, which has no default.
 */
package com.welnomex.mobile.feature.settings.data

import kotlinx.serialization.Serializable

@Serializable
data class ChangeRoleRequest(val role: String)
