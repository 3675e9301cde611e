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
import app.navigation.RouteController
import app.navigation3.ActionInvoker
import app.ui.compose.CalendarState
import app.ui.compose.DateQuickAction
import app.ui.compose.DayCell
import app.ui.input.ValuePair
import app.flow.n2_2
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
import org.koin.core.instance.ResolutionContext
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.scope.Scope
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/** Runs one of several small actions, selected by [kind], on the captured [receiver] and [payload]. */
class ActionDispatcher(
    val kind: Int,
    val receiver: Any?,
    val payload: Any?,
) : () -> Any? {

    /**
     * Unlike the primary constructor, the navigator goes into payload here, where kinds 0 to 3
     * read it; receiver stays receiver.
     */
    constructor(navigator: RouteController, receiver: Any?, kind: Int) : this(kind, receiver, navigator)

    /**
     * Always kind 22: scope becomes receiver and block payload, so each invoke launches block once
     * in that scope.
     */
    constructor(scope: CoroutineScope, block: suspend () -> Unit) : this(22, scope, block)

    /**
     * Each kind casts receiver and payload to fixed types, so a wrong pairing fails with
     * ClassCastException here, not at construction. Kinds with no branch fall to the one-argument
     * callback at the end.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> (receiver as ActionInvoker).let { key ->
            val nav = payload as RouteController
            val action = key.action
            // No custom action means plain back navigation; a set action replaces the pop
            // entirely.
            if (action == null) {
                nav.popBackStack()
            } else {
                action.invoke()
            }
            Unit
        }
        1 -> (payload as RouteController).let { nav ->
            val route = receiver as NewOrderAddressRoute
            nav.navigateTo(CustomerDetailRoute(route.customerId))
            Unit
        }
        2 -> (payload as RouteController).let { nav ->
            val route = receiver as CalcWizardRoute
            // Inclusive popUpTo removes the current wizard entry, so the new one replaces it
            // instead of stacking a second wizard.
            nav.navigate(CalcWizardRoute(route.customerId, route.orderId, null)) { popUpTo(route) { inclusive = true } }
            Unit
        }
        3 -> (payload as RouteController).let { nav ->
            val route = receiver as OrderRemnantsRoute
            nav.navigateTo(OrderStockLengthsRoute(route.orderId, route.orderStatus))
            Unit
        }
        4 -> ScopedInstanceFactory.a(receiver as ScopedInstanceFactory<*>, payload as ResolutionContext)
        5 -> ScopedInstanceFactory.b(receiver as ScopedInstanceFactory<*>, payload as Scope)
        6 -> SingleInstanceFactory.a(receiver as SingleInstanceFactory<*>, payload as ResolutionContext)
        7 -> (receiver as r1.d_2).let { tooling ->
            val composer = tooling.i
            val slotTable = composer.c
            val reader = slotTable.d()
            // Group (and slot, if not the node itself) that holds the payload
            var location: r1.i_2? = null
            // The reader is closed in finally whether the search matches, finds nothing or throws.
            try {
                var group = 0
                search@ while (group < slotTable.j) {
                    if (reader.l(group)) {
                        val node = reader.n(group)
                        // Matches by identity, either the node itself or what a() returns when the
                        // node is an n2_2.
                        if (node === payload || (node as? n2_2)?.a() === payload) {
                            // A null slot marks a match on the group's node rather than on one of
                            // its slots.
                            location = r1.i_2(group, null)
                            break
                        }
                    }
                    val groupInfo = reader.b
                    val slotsStart = e1.j_2.b(groupInfo, group)
                    val next = group + 1
                    // Slot count is the value at next * 5 + 4 minus this group's start, or
                    // reader.e for the last group. E.g. start 10 and value 14 give 4 slots.
                    val slotCount = (if (next < reader.c) groupInfo[next * 5 + 4] else reader.e) - slotsStart
                    for (slot in 0 until slotCount) {
                        val value = reader.h(group, slot)
                        if (value === payload || (value as? n2_2)?.a() === payload) {
                            location = r1.i_2(group, slot)
                            // Leaves both loops so location keeps the first match in group order.
                            break@search
                        }
                    }
                    group = next
                }
            } finally {
                reader.c()
            }
            val list = if (location != null) {
                val groupIndex = location.a
                val slotIndex = location.b
                // A separate reader, closed on its own, since the search reader is already closed.
                val pathReader = slotTable.d()
                val path = try {
                    p3.m_2.H(pathReader, groupIndex, slotIndex)
                } finally {
                    pathReader.c()
                }
                la.n_2.Y0(path, composer.G())
            } else {
                // No match gives an empty list, still wrapped with composer.C.
                emptyList()
            }
            r1.a_2(list, composer.C)
        }
        8 -> (receiver as t2.t0_2).let { handler ->
            val url = payload as String
            // Any failure from a(url) is discarded; the result is Unit either way.
            runCatching { handler.a(url) }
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
        16 -> cd.g_2.Z(Pair(receiver, payload))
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
        20 -> (receiver as nb.q<Any?>).let { channel ->
            channel.trySend(payload)
            Unit
        }
        21 -> (receiver as v0.s0_2).let { manager ->
            val size = ((payload as b1.f1_2).value as p3.p_2).a
            // Two packed NaN floats: no position
            var center = 9205357640488583168L
            val selection = manager.f()
            if (selection != null) {
                val handle = manager.e()
                // A null handle leaves center unset; mapping value 3 throws.
                when (if (handle == null) -1 else v0.t0_2.`$SwitchMap$k0$p0_2`[handle.ordinal]) {
                    -1 -> {}
                    1 -> center = v0.u0_2.r(manager, size, selection.a)
                    2 -> center = v0.u0_2.r(manager, size, selection.b)
                    3 -> throw IllegalStateException("SelectionContainer does not support cursor")
                    else -> throw androidx.fragment.app.d0_2()
                }
            }
            y1.a_2(center)
        }
        22 -> (receiver as CoroutineScope).let { scope ->
            val block = payload as suspend () -> Unit
            scope.launch { block() }
            Unit
        }
        23 -> (receiver as v0.j1_2).let { manager ->
            val size = ((payload as b1.f1_2).value as p3.p_2).a
            // Two packed NaN floats: no position
            var center = 9205357640488583168L
            val dragPosition = manager.i()
            if (dragPosition != null) {
                val position = dragPosition.a
                val text = manager.m()
                // Empty text leaves center at the no-position value.
                if (text != null && text.j.length != 0) {
                    val handle = manager.r.value as k0.p0_2?
                    val index = if (handle == null) -1 else v0.l1_2.`$SwitchMap$k0$p0_2`[handle.ordinal]
                    if (index != -1) {
                        val packedOffset = when (index) {
                            // Values 1 and 2 take the upper 32 bits, 3 the lower:
                            // 0x0000000500000009 gives 5 or 9.
                            1, 2 -> manager.n().b shr 32
                            3 -> manager.n().b and 0xffffffffL
                            else -> throw androidx.fragment.app.d0_2()
                        }
                        val rawOffset = packedOffset.toInt()
                        val layoutResult = manager.d?.d()
                        if (layoutResult != null) {
                            val annotatedText = manager.d?.let { it.a.a }
                            if (annotatedText != null) {
                                val offset = cd.g_2.G(manager.b.p(rawOffset), 0, annotatedText.j.length)
                                val dragX = Float.fromBits((layoutResult.d(position) shr 32).toInt())
                                val layout = layoutResult.a
                                val paragraph = layout.b
                                val line = paragraph.d(offset)
                                val lineStart = layout.e(line)
                                val lineEnd = layout.f(line)
                                val x = cd.g_2.F(dragX, min(lineStart, lineEnd), max(lineStart, lineEnd))
                                // Beyond this gap center stays unset; the gap is half the int in
                                // size's upper 32 bits, so 40 there allows 20.
                                if (p3.p_2.a(size, 0L) || !(abs(dragX - x) > (size shr 32).toInt() / 2)) {
                                    val top = paragraph.f(line)
                                    // Midway between f(line) and b(line): 100 and 140 give 120.
                                    val y = (paragraph.b(line) - top) / 2 + top
                                    // Same packing as the default: x in the upper 32 bits, y in
                                    // the lower.
                                    center = (x.toRawBits().toLong() shl 32) or
                                        (y.toRawBits().toLong() and 0xffffffffL)
                                }
                            }
                        }
                    }
                }
            }
            y1.a_2(center)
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
