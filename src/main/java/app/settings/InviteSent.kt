/*
 * Result of a sent invite: trimmed email, chosen role and the optional link.
 */
package app.settings

import app.mapping2.UserRole

data class InviteSent(
    val email: String,
    val role: UserRole,
    val link: String?
)
