package app.actions

import app.calculation.CalculationViewModel
import app.calculation.CalculationState
import androidx.compose.runtime.Composer
import app.settings.TeamUiState
import app.ui3.WelnoMexColors
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.calculations.data.CalculationResponse
import com.welnomex.mobile.feature.dashboard.data.RecentOrder
import com.welnomex.mobile.feature.settings.data.Invitation

/**
 * Several composable lambda bodies in one class; [caseId] selects the body that [invoke] runs.
 */
class ComposeCaseLambda(
    val capturedB: Any?,
    val capturedC: Any?,
    val flag: Boolean,
    val capturedA: Any?,
    val caseId: Int,
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Arguments are reordered into the primary constructor: onEdit becomes capturedB, onDelete
     * capturedC, actions the flag and currencyMeta capturedA, with body 1.
     */
    constructor(
        currencyMeta: CurrencyMeta,
        actions: Boolean,
        onEdit: Function1<*, *>,
        onDelete: Function2<*, *, *>,
    ) : this(onEdit, onDelete, actions, currencyMeta, 1)

    /**
     * order becomes capturedB, colors capturedC, privacyMode the flag and currencyMeta capturedA,
     * with body 5.
     */
    constructor(
        order: RecentOrder,
        currencyMeta: CurrencyMeta,
        privacyMode: Boolean,
        colors: WelnoMexColors,
    ) : this(order, colors, privacyMode, currencyMeta, 5)

    /**
     * p1 is read only by body 1 and the last body; p2 is always the composer and p3 the change-bit
     * Int.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (caseId) {
            // The resend action of an invitation (moved to app/settings/TeamRows.kt).
            2 -> {
                val state = capturedB as TeamUiState
                val invitation = capturedC as Invitation
                val viewModel = capturedA as app.settings.TeamManagementViewModel
                val changed = p3 as Int
                app.settings.resendAction(state, invitation, flag, viewModel, p2 as androidx.compose.runtime.Composer, changed)
            }
            3 -> app.calculation.card.duplicateAction(capturedB as CalculationState, capturedC as CalculationViewModel, capturedA as CalculationResponse, flag, p2 as Composer, p3 as Int)
            4 -> app.customers.CustomerDetailActions(capturedB, capturedC, flag, capturedA).invoke(p1, p2, p3)
            // Bodies 0, 1, 5, 6 and the last stand in ComposeCaseLambdaRest.kt.
            else -> Unit
        }
    }
}
