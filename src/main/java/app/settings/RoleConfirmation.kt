package app.settings

import app.mapping2.UserRole

/** Confirmation step before changing a member's role. */
data class RoleConfirmation(override val memberId: String, val role: UserRole) : TeamMemberActionState {
    /**
     * The text is the member id only; the role is left out.
     */
    fun getText(): String = memberId

    /**
     * Logs show ConfirmingRole, not the class name.
     */
    override fun toString(): String = "ConfirmingRole(memberId=$memberId, role=$role)"
}
