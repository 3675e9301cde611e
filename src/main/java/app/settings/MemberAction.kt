/*
 * Packages a view model, a member and an integer action code as a no-argument callback. Invoking
 * it dispatches on the code: 0 deactivates the member, 1 opens role selection for it, and any
 * other value reactivates it, each through the view model.
 */
package app.settings

import com.welnomex.mobile.feature.settings.data.TeamMember

internal class MemberAction(
    private val viewModel: TeamManagementViewModel,
    private val member: TeamMember,
    private val action: Int,
) : () -> Unit {

    override fun invoke() {
        when (action) {
            0 -> {
                val memberId = member.id
                // Re-reads the member by id so the status check uses current data; the call does
                // nothing if the member is no longer found, and an already inactive member is
                // skipped.
                val current = viewModel.findMember(memberId) ?: return
                if (current.status != "INACTIVE") {
                    viewModel.removeMember(memberId, false) { DeactivationConfirmation(it) }
                }
            }
            1 -> {
                val memberId = member.id
                viewModel.removeMember(memberId, true) { PickingRole(it) }
            }
            else -> {
                val memberId = member.id
                val current = viewModel.findMember(memberId)
                // Only an inactive member can be reactivated, and not while another operation runs.
                if (current != null && current.status == "INACTIVE" &&
                    viewModel.state.value.memberAction !is Working
                ) {
                    viewModel.changeRole(
                        memberId,
                        "Возвращаем доступ…",
                        ErrorMessages::reactivate,
                        false,
                    ) { viewModel.teamApi.reactivate(memberId) }
                }
            }
        }
    }
}
