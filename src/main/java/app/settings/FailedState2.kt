/*
 * Failed outcome of an action on a team member, carrying its message text.
 */
package app.settings

data class Failed(
    override val memberId: String,
    val text: String,
) : TeamMemberActionState
