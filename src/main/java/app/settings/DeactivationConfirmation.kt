package app.settings

/** Confirmation step before revoking a member's access. */
data class DeactivationConfirmation(override val memberId: String) : TeamMemberActionState {
    /**
     * The text is the member id alone.
     */
    fun getText(): String = memberId

    /**
     * Logs show ConfirmingDeactivate, not the class name.
     */
    override fun toString(): String = "ConfirmingDeactivate(memberId=$memberId)"
}
