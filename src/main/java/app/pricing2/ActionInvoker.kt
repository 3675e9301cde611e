/*
 * Runs one no-argument screen action, chosen by the integer kind fixed at construction, against
 * the receiver the function reference was bound to. Each branch casts that receiver to the type
 * its kind expects, so pairing a kind with the wrong receiver throws ClassCastException. Most
 * branches either call one method or rewrite the receiver's state flow through update and copy.
 * Branches that start background work first set a busy or saving flag synchronously and only then
 * launch a coroutine in the view model's scope, so a repeated invocation meets the guard and does
 * nothing.
 */
package app.pricing2

import app.calculation2.CalcStateHandler
import app.calculation2.CalculationWizardViewModel
import app.calculation2.FormViewModel
import app.calculation2.NewPosition
import app.calculation2.PassportSheetViewModel
import app.pricing.BendingSurcharges
import app.pricing.PricingRuleValidator
import app.reports.ProfitReportViewModel
import app.sketch.ProductConfiguratorViewModel
import app.sliding.ErrorFocus
import app.ui.compose.CalendarState
import app.ui.compose.ViewMode
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Bound function references to screen actions; [kind] selects which action runs. */
class ActionInvoker(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {

    /**
     * Kinds 0–8 drive the pricing rules screen and 9–13 the surcharge editor. Kinds 15–28 drive
     * the calendar, product configurator, calculation wizard, CalcStateHandler, form and passport
     * sheet, and every other kind refreshes the profit report.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val viewModel = receiver as PricingRulesViewModel
                val state = viewModel.state
                val editor = state.value.editor
                // Save proceeds only for an owner with an open editor that is not already saving
                // and whose draft validates with no error; otherwise nothing changes.
                if (editor != null && viewModel.isOwner && !editor.saving) {
                    if (PricingRuleValidator.validateDraft(editor.draft) == null) {
                        // Setting saving before the launch is what blocks a second save: the flag
                        // is visible at once, while saveEditor runs later on the scope.
                        state.update { it.copy(editor = editor.copy(confirming = false, saving = true)) }
                        viewModel.scope.launch { viewModel.saveEditor(editor) }
                    }
                }
            }
            1 -> {
                val state = (receiver as PricingRulesViewModel).state
                state.update { it.copy(editor = it.editor?.copy(confirming = false)) }
            }
            2 -> {
                val viewModel = receiver as PricingRulesViewModel
                val state = viewModel.state
                val editor = state.value.editor
                if (editor != null && viewModel.isOwner && !editor.saving) {
                    // Unlike kind 0, validation here also reports failure: the error lands in
                    // formError and confirming stays false.
                    val error = PricingRuleValidator.validateDraft(editor.draft)
                    // Confirmation is only offered for a draft without validation errors.
                    state.update {
                        it.copy(editor = editor.copy(formError = error, confirming = error == null))
                    }
                }
            }
            3 -> {
                val state = (receiver as PricingRulesViewModel).state
                val editor = state.value.editor
                // The editor closes when none is open or it is idle; during a save the close is
                // ignored and the editor state stays in place.
                if (editor == null || !editor.saving) {
                    state.update { it.copy(editor = null) }
                }
            }
            4 -> (receiver as PricingRulesViewModel).reload()
            5 -> {
                val viewModel = receiver as PricingRulesViewModel
                val state = viewModel.state
                val activation = state.value.activation
                // Same pattern as the save: busy is set before activateRule is launched, so
                // repeated invocations while it runs do nothing.
                if (activation != null && viewModel.isOwner && !activation.busy) {
                    state.update { it.copy(activation = activation.copy(busy = true)) }
                    viewModel.scope.launch { viewModel.activateRule(activation) }
                }
            }
            6 -> {
                val state = (receiver as PricingRulesViewModel).state
                val activation = state.value.activation
                // The prompt cannot be dismissed while busy; with none open the update is a no-op.
                if (activation == null || !activation.busy) {
                    state.update { it.copy(activation = null) }
                }
            }
            7 -> (receiver as PricingRulesViewModel).reload()
            8 -> {
                val viewModel = receiver as PricingRulesViewModel
                if (viewModel.isOwner) {
                    // Non-owners cannot start a new rule; for owners any open editor is replaced
                    // by a default RuleEditorState and the message is cleared.
                    viewModel.state.update { it.copy(editor = RuleEditorState(), message = null) }
                }
            }
            9 -> {
                val viewModel = receiver as SurchargeEditViewModel
                val state = viewModel.state
                val value = state.value
                val currency = value.currency
                if (currency != null) {
                    val initial = value.initial
                    // Needs a currency and initial values, and the same isSaveBlocked gate as kind
                    // 11; upserts are computed from the current fields against initial before any
                    // state changes.
                    if (initial != null && value.isSaveBlocked) {
                        val upserts = BendingSurcharges.buildSurchargeUpserts(value.fields, initial, currency)
                        state.update { it.copy(confirming = false, saving = true, error = null, saved = false) }
                        viewModel.scope.launch { viewModel.saveSurcharges(upserts, currency) }
                    }
                }
            }
            10 -> {
                val state = (receiver as SurchargeEditViewModel).state
                state.update { it.copy(confirming = false) }
            }
            11 -> {
                val state = (receiver as SurchargeEditViewModel).state
                if (state.value.isSaveBlocked) {
                    state.update { it.copy(confirming = true) }
                }
            }
            12 -> (receiver as SurchargeEditViewModel).loadSurcharges()
            13 -> (receiver as SurchargeEditViewModel).loadSurcharges()
            15 -> {
                val calendarState = receiver as CalendarState
                val current = calendarState.viewMode
                // DAYS switches to MONTHS; any other mode, including MONTHS, goes back to DAYS.
                calendarState.viewMode = if (current == ViewMode.DAYS) ViewMode.MONTHS else ViewMode.DAYS
            }
            16 -> (receiver as CalculationWizardViewModel).catalog.reload()
            17 -> (receiver as ProductConfiguratorViewModel).undoLastAction()
            18 -> {
                // Redo: the last future root comes back, the current one joins the (bounded) history.
                val state = (receiver as ProductConfiguratorViewModel).state
                val value = state.value
                val rowSource = value.future.lastOrNull()
                if (rowSource != null) {
                    // History is capped at 30: with 30 entries, appending the current root makes
                    // 31 and takeLast drops the oldest. The selection is reset.
                    state.value = value.copy(
                        history = (value.history + value.root).takeLast(30),
                        future = value.future.dropLast(1),
                        selected = null,
                    ).withRoot(rowSource)
                }
            }
            19 -> (receiver as ProductConfiguratorViewModel).toggleOpeningType()
            20 -> (receiver as CalculationWizardViewModel).clearPendingMove()
            21 -> {
                val viewModel = receiver as CalculationWizardViewModel
                val value = viewModel.stateFlow.value
                val blocker = value.blocker
                val phase = value.wizard.step
                if (blocker == null) {
                    val entries = ErrorFocus.entries
                    // Steps forward only with no blocker and when the step's ordinal is not the
                    // last index of ErrorFocus.entries; with five entries, ordinal 2 selects entry
                    // 3 and ordinal 4 does nothing.
                    if (phase.ordinal != entries.lastIndex) {
                        viewModel.selectStep(entries.getOrElse(phase.ordinal + 1) { phase })
                    }
                }
            }
            22 -> (receiver as CalculationWizardViewModel).catalog.reload()
            23 -> (receiver as CalculationWizardViewModel).controller.onIntent(NewPosition)
            24 -> (receiver as CalcStateHandler).validateSelection()
            25 -> (receiver as FormViewModel).submit()
            26 -> (receiver as PassportSheetViewModel).reload()
            27 -> {
                val viewModel = receiver as PassportSheetViewModel
                val state = viewModel.stateFlow
                val value = state.value
                // More rows load only when canEdit is true, more exist, and neither a full load
                // nor a page load is running.
                if (viewModel.canEdit && value.hasMore && !value.loading && !value.loadingMore) {
                    state.update { it.copy(loadingMore = true) }
                    // The request version is read now and passed together with the snapshot taken
                    // before loadingMore was set.
                    val version = viewModel.requestVersion
                    viewModel.scope.launch { viewModel.loadMore(version, value) }
                }
            }
            28 -> {
                val viewModel = receiver as PassportSheetViewModel
                val state = viewModel.stateFlow
                // A reload happens only when a customer filter was actually set; with none,
                // nothing is reset or reloaded.
                if (state.value.customerId != null) {
                    state.update { it.copy(customerId = null) }
                    viewModel.reload()
                }
            }
            else -> (receiver as ProfitReportViewModel).refresh()
        }
        return Unit
    }
}
