/*
 * Applies a ready calculation-wizard preset for kind 24 and then tries to submit the wizard's
 * draft. A preset that is not ready changes nothing. Otherwise its filling and grid counts go into
 * the controller first. Only after that is the view model's state read and validated, and if it
 * passes, switched to submitting before the submit coroutine starts. Every path returns Unit.
 */
package app.navigation3

import app.calculation.grid.GridAxis
import app.calculation.mapping.toCreateRequest
import app.calculation.model.CalculationField
import app.calculation.model.ValidationError
import app.calculation.preset.CalcWizardPreset
import app.calculation.validation.validateField
import app.calculation.wizard.CalcWizardController
import app.calculation.wizard.CalcWizardInputs
import app.calculation.wizard.RecoveryAction
import app.calculation.wizard.SubmitStatus
import app.calculation.wizard.validationMessage
import app.documents.model.PageOrientation
import app.documents.ui.DocumentPreviewController
import app.documents.ui.DocumentRowActions
import app.documents.ui.OrientationSwitcher
import app.documents.ui.PreviewInProgress
import app.documents.ui.PreviewRequested
import app.ui.input.ValuePair
import com.welnomex.mobile.feature.documents.data.DocumentItem

// The case of ActionDispatcher (beside it) that stands two ways: the calculation wizard's preset and submit (24), which
// RouteContentBuilder's first-commit line constructs with a NavController (tools/left-out.txt, shell). Unchanged; not compiled.
    override fun invoke(): Any? = when (kind) {
        24 -> (receiver as CalcWizardPreset).let { preset ->
            val controller = payload as CalcWizardController
            if (preset.isReady) {
                val filling = preset.filling
                if (filling != null) {
                    controller.update { state -> state.withFilling(filling) }
                }
                val grid = preset.grid
                if (grid != null) {
                    // Each axis count is applied in the map's order. COLS sets columns, and any
                    // other axis sets rows.
                    for ((axis, count) in grid.counts) {
                        if (axis == GridAxis.COLS) {
                            controller.update { state -> state.withColumns(count) }
                            continue
                        }
                        controller.update { state -> state.withRows(count) }
                    }
                }
                val viewModel = controller.viewModel
                val state = viewModel.state
                val value = state.value
                val submitting = value.status == SubmitStatus.SUBMITTING
                val draft = value.draft
                // A draft that is already submitting is left alone, so a repeat tap does not
                // launch a second submit.
                if (!submitting) {
                    val failure = value.submitFailure
                    // Submission is tried only when there is no earlier failure or its recovery is
                    // RETRY; any other recovery leaves the state as it is.
                    if (failure == null || failure.recovery == RecoveryAction.RETRY) {
                        val pricing = value.pricing
                        val dimensions = value.dimensions()
                        var error: ValidationError? = null
                        // Fields are checked in CalculationField.entries order, and the first
                        // error wins, so later fields are not validated.
                        for (field in CalculationField.entries) {
                            error = validateField(draft, field, pricing, dimensions)
                            if (error != null) break
                        }
                        // Quantity is checked only after every field passes: 1 and 10000 pass,
                        // while 0 or 10001 give QUANTITY_OUT_OF_RANGE.
                        if (error == null) {
                            error = ValidationError.QUANTITY_OUT_OF_RANGE
                            if (draft.quantity in 1..10000) {
                                error = null
                            }
                        }
                        val request = draft.toCreateRequest()
                        // Both a clean validation and a non-null request are needed. A null
                        // request with no error takes the else branch and sets the validation
                        // error and message to null.
                        if (error == null && request != null) {
                            // The status becomes SUBMITTING, with the old result cleared, before
                            // the coroutine starts, so a second call made meanwhile stops at the
                            // submitting check.
                            state.value = value.copy(status = SubmitStatus.SUBMITTING, submitResult = null)
                            viewModel.scope.launch { viewModel.submit(request) }
                        } else {
                            state.value = value.copy(
                                validationError = error,
                                validationMessage = error?.let { validationMessage(it) },
                            )
                        }
                    }
                }
            }
            Unit
        }
    }
