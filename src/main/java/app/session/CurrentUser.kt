package app.session

import app.mapping2.EnumFinder
import app.mapping2.UserRole
import com.welnomex.mobile.core.session.MeResponse

/**
 * The signed-in user; [role] is null when the server sends a role the app does not know.
 */
data class CurrentUser(
    val id: String,
    val email: String?,
    val firstName: String?,
    val lastName: String?,
    val role: UserRole?,
) {
    /** First and last name when known, otherwise the e-mail. */
    val displayName: String
        get() = listOfNotNull(firstName, lastName).filter { it.isNotBlank() }.joinToString(" ")
            .ifBlank { email.orEmpty() }

    companion object {
        fun fromResponse(me: MeResponse): CurrentUser =
            CurrentUser(me.id, me.email, me.firstName, me.lastName, EnumFinder.findByName(me.role))
    }
}
