/*
 * Action state naming the member whose new role is being chosen.
 */
package app.settings

data class PickingRole(override val memberId: String) : TeamMemberActionState
