/*
 * Invitation action state that carries only the id of one invitation and compares by value.
 */
package app.settings

data class ConfirmingRevoke(override val invitationId: String) : InvitationActionState
