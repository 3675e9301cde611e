package app.settings

/**
 * In-progress state for one invitation, carrying text with its id.
 */
data class WorkingState(override val invitationId: String, val text: String) : InvitationActionState
