package app.settings

/** What is going on with one member's row: picking a role, a confirmation, a running call or its failure. */
sealed interface TeamMemberActionState {
    val memberId: String
}

/** What is going on with one invitation: a revoke to confirm, a running call or its failure. */
sealed interface InvitationActionState {
    val invitationId: String
}
