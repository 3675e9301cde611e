/*
 * Serializable record of a user's id, email, role and optional names.
 */
package com.welnomex.mobile.core.session

import kotlinx.serialization.Serializable

/**
 * Absent name keys decode to null; id, email and role are required.
 */
@Serializable
public data class MeResponse(
    public val id: String,
    public val email: String,
    public val firstName: String? = null,
    public val lastName: String? = null,
    public val role: String,
)
