/*
 * Action state for a member operation in progress, carrying its progress text.
 */
package app.settings

data class Working(override val memberId: String, val text: String) : TeamMemberActionState
