package app.settings

import app.calculation2.CalculationsListUiState
import app.calculation2.PassportSheetViewModel

/** Suspend bodies of several screen coroutines, selected by [kind]. */
class StateMachineContinuation(val kind: Int, val label: Int, val lineNumber: Int, val owner: Any?, val argument: Any?) {
    /**
     * Returns Unit.
     */
    public suspend fun invoke(scope: Any?): Any? {
      when (this.kind) {
        0 -> {
          // One-minute resend cooldown of an invitation.
          (this.owner as TeamManagementViewModel).startResendCooldown(this.argument as String)
          return Unit
        }
        5 -> {
          val viewModel = this.owner as PassportSheetViewModel
          viewModel.loadMore(this.label, this.argument as CalculationsListUiState)
          return Unit
        }
        // Kind 1 was compose-foundation's animated scroll (src/lib-halves); kinds 2 to 4, 6 and up stand unchanged in
        // StateMachineContinuationRest.kt (left out).
        else -> return Unit
      }
    }
}
