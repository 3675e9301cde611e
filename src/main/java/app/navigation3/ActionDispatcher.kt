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
import androidx.navigation.NavController
import androidx.compose.ui.platform.UriHandler
import app.ui.compose.CalendarState
import app.ui.compose.DateQuickAction
import app.ui.compose.DayCell
import app.ui.input.ValuePair
import com.welnomex.mobile.app.CalcWizardRoute
import com.welnomex.mobile.app.CustomerDetailRoute
import com.welnomex.mobile.app.NewOrderAddressRoute
import com.welnomex.mobile.app.OrderRemnantsRoute
import com.welnomex.mobile.app.OrderStockLengthsRoute
import com.welnomex.mobile.feature.billing.data.PaymentPlan
import com.welnomex.mobile.feature.billing.data.PaymentWallet
import com.welnomex.mobile.feature.calculations.data.GlazingItem
import com.welnomex.mobile.feature.catalog.data.SandwichPanelListItem
import com.welnomex.mobile.feature.documents.data.DocumentItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Runs one of several small actions, selected by [kind], on the captured [receiver] and [payload]. */
class ActionDispatcher(
    val kind: Int,
    val receiver: Any?,
    val payload: Any?,
) : () -> Any? {

    /**
     * Unlike the primary constructor, the navigator goes into payload here, where kinds 1 to 3
     * read it; receiver stays receiver.
     */
    constructor(navigator: NavController, receiver: Any?, kind: Int) : this(kind, receiver, navigator)

    /**
     * Always kind 22: scope becomes receiver and block payload, so each invoke launches block once
     * in that scope.
     */
    constructor(scope: CoroutineScope, block: suspend () -> Unit) : this(22, scope, block)

    /**
     * Each kind casts receiver and payload to fixed types, so a wrong pairing fails with
     * ClassCastException here, not at construction. Kinds with no branch fall to the one-argument
     * callback at the end. (The library bodies once merged here, Koin instance factories, tooling,
     * text selection and channels, are left out, and so is the title bar's back action, which
     * stands in ShellColumn.)
     */
    override fun invoke(): Any? = when (kind) {
        1 -> (payload as NavController).let { nav ->
            val route = receiver as NewOrderAddressRoute
            nav.navigate(CustomerDetailRoute(route.customerId))
            Unit
        }
        2 -> (payload as NavController).let { nav ->
            val route = receiver as CalcWizardRoute
            // Inclusive popUpTo removes the current wizard entry, so the new one replaces it
            // instead of stacking a second wizard.
            nav.navigate(CalcWizardRoute(route.customerId, route.orderId, null)) { popUpTo(route) { inclusive = true } }
            Unit
        }
        3 -> (payload as NavController).let { nav ->
            val route = receiver as OrderRemnantsRoute
            nav.navigate(OrderStockLengthsRoute(route.orderId, route.orderStatus))
            Unit
        }
        8 -> (receiver as UriHandler).let { handler ->
            val url = payload as String
            // Any failure from a(url) is discarded; the result is Unit either way.
            runCatching { handler.openUri(url) }
            Unit
        }
        9 -> (receiver as (Any?, Any?) -> Unit).let { callback ->
            val pair = payload as ValuePair
            callback(pair.first, pair.second)
        }
        10 -> (receiver as (Any?) -> Unit).invoke((payload as PaymentPlan).id)
        11 -> (receiver as (Any?) -> Unit).invoke((payload as PaymentWallet).id)
        12 -> (receiver as DocumentPreviewController).let { controller ->
            val documentId = payload as String
            val previewState = controller.previewState
            // Taps while a preview is in progress, or while not interactive, are ignored.
            if (controller.isInteractive && previewState.value !is PreviewInProgress) {
                previewState.value = PreviewRequested(documentId)
            }
            Unit
        }
        13 -> (receiver as DocumentRowActions).let { actions ->
            val item = payload as DocumentItem
            actions.opener.open(item.url, item.title)
            Unit
        }
        14 -> (receiver as OrientationSwitcher).let { switcher ->
            val orientation = payload as PageOrientation
            // A disabled switcher ignores the selection.
            if (switcher.enabled) {
                switcher.target.select(orientation)
            }
            Unit
        }
        15 -> (receiver as (Any?) -> Unit).invoke(payload)
        17 -> (receiver as CalendarState).let { calendarState ->
            calendarState.select((payload as DayCell).date)
            Unit
        }
        18 -> (receiver as CalendarState).let { calendarState ->
            val onDate = payload as (Any?) -> Unit
            val date = calendarState.selectedDate
            // With no selected date the callback is not called.
            if (date != null) {
                onDate(date)
            }
            Unit
        }
        19 -> (receiver as CalendarState).let { calendarState ->
            calendarState.select((payload as DateQuickAction).date)
            Unit
        }
        22 -> (receiver as CoroutineScope).let { scope ->
            val block = payload as suspend () -> Unit
            scope.launch { block() }
            Unit
        }
        24 -> (receiver as CalcWizardPreset).let { preset ->
            val controller = payload as CalcWizardController
            // A preset that is not ready changes nothing and submits nothing.
            if (preset.isReady) {
                val filling = preset.filling
                if (filling != null) {
                    controller.update { state -> state.withFilling(filling) }
                }
                val grid = preset.grid
                if (grid != null) {
                    // COLS sets columns; every other axis sets rows, one update per entry.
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
                // No resubmit while submitting, nor after a failure whose recovery is not RETRY.
                if (!submitting) {
                    val failure = value.submitFailure
                    if (failure == null || failure.recovery == RecoveryAction.RETRY) {
                        val pricing = value.pricing
                        val dimensions = value.dimensions()
                        var error: ValidationError? = null
                        // Stops at the first failing field, so only that error is shown.
                        for (field in CalculationField.entries) {
                            error = validateField(draft, field, pricing, dimensions)
                            if (error != null) break
                        }
                        if (error == null) {
                            error = ValidationError.QUANTITY_OUT_OF_RANGE
                            // Inclusive range: 0 or 10001 gives QUANTITY_OUT_OF_RANGE, 1 and 10000
                            // pass.
                            if (draft.quantity in 1..10000) {
                                error = null
                            }
                        }
                        val request = draft.toCreateRequest()
                        // A null request with no error goes to the else branch and clears
                        // validationError without submitting.
                        if (error == null && request != null) {
                            // Status is set before launching, so a second invoke sees SUBMITTING
                            // and does nothing; the old submitResult is cleared.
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
        25 -> (receiver as CalcWizardInputs).let { inputs ->
            inputs.onValueChange(payload as String)
            Unit
        }
        // The callback gets the constant's name, not the enum value.
        26 -> (receiver as (String) -> Unit).invoke((payload as Enum<*>).name)
        27 -> (receiver as (Any?) -> Unit).invoke((payload as SandwichPanelListItem).id)
        28 -> (receiver as (Any?) -> Unit).invoke((payload as GlazingItem).id)
        else -> (receiver as (Any?) -> Unit).invoke(payload)
    }
}
