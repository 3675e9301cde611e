package app.calculation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.calculation2.CalcPhase
import app.calculation2.CalcWizardUiState
import app.calculation2.NoPendingMove
import app.customers.ContactState
import app.customers.EditingState
import app.legal2.VerifyEmailUiState
import app.pelvabex.ui.MarkupEditState
import app.remnants.RemnantReceiptUiState

/**
 * Checks the current value of a state against the condition selected by [stateIndex]
 * and invokes [onConditionMet] when it holds.
 */
internal class ConditionWatcher(
    private val onConditionMet: () -> Unit,
    private val stateFlow: MutableState<Any?>,
    private val stateIndex: Int
) {
    /**
     * The value is cast to the type the index expects, so a value of another type throws
     * ClassCastException. Any index other than 0 to 5, negatives included, is read as
     * MarkupEditState.
     */
    fun run() {
        val state = stateFlow as State<Any?>
        when (stateIndex) {
            0 -> if (state.value as CalcUiState is DetailState) onConditionMet()
            1 -> if (state.value as Boolean) onConditionMet()
            2 -> {
                val s = state.value as ContactState
                if (s is EditingState && s.saved) onConditionMet()
            }
            3 -> if ((state.value as VerifyEmailUiState).verified) onConditionMet()
            4 -> {
                val s = state.value as CalcWizardUiState
                // Fires only once the wizard is idle, with no pending move, not submitting and no
                // error.
                if (s.pendingMove == NoPendingMove.None &&
                    s.phase != CalcPhase.SUBMITTING &&
                    s.error == null) {
                    onConditionMet()
                }
            }
            5 -> if ((state.value as RemnantReceiptUiState).done) onConditionMet()
            else -> if ((state.value as MarkupEditState).changed) onConditionMet()
        }
    }
}

/** The card's state ([ContentState2]) under the name the watcher reads it by; [DetailState] is its loaded form. */
typealias CalcUiState = ContentState2
typealias DetailState = CalculationContent
