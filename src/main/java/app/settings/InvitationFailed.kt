package app.settings

/**
 * Failure state for one invitation; text travels with its id.
 */
data class InvitationFailed(override val invitationId: String, val text: String) : InvitationActionState
