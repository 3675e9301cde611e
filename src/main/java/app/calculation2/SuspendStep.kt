package app.calculation2

import actions.ActionProcessor
import actions.ProcessorAction
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.State
import api.result.Failure
import api.result.HttpError
import api.result.NetworkError
import api.result.Success
import api.result.Unauthorized
import app.lengths.ProductionViewModel
import app.lengths.StockLengthViewModel
import app.pelvabex.ui.MarkupEditState
import app.pelvabex.ui.ProfileDetailViewModel
import app.pelvabex.ui.LanviTixItem
import app.pelvabex.ui.PelvaBexViewModel
import app.pelvabex.ui.StickLengthFailed
import app.pelvabex.ui.StickLengthLoading
import app.pelvabex.ui.StickLengthMissing
import app.pelvabex.ui.StickLengthReady
import app.pelvabex.ui.StickLengthViewModel
import blocks.DragBlocks
import collectors.IndicationCollectors
import com.welnomex.mobile.feature.calculations.data.CreateCalculationRequest
import com.welnomex.mobile.feature.calculations.data.PreviewSketchRequest
import dismiss.DismissController
import gestures.DragRequest
import gestures.DragStateHolder
import gestures.FlingFinisher
import gestures.GestureEvent
import gestures.GestureThresholds
import gestures.ScrollDriver
import gestures.ScrollDriverScope
import gestures.ScrollNode
import gestures.VelocityEvent
import handlers.ResultHandlers
import indication.IndicationNode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import listeners.InteractionCollectors
import motion.AnimationHolder
import records.StoredEntry
import reducers.ListReducers
import storage.LocalStore
import storage.StoredRecord
import targets.InteractionTarget
import tasks.BackgroundTasks
import tracking.GestureEventLoop

/**
 * One suspended step, selected by [caseIndex].
 */
class SuspendStep(
    val caseIndex: Int,
    val first: Any?,
    val second: Any?,
) : suspend (CoroutineScope) -> Any? {
    /**
     * The types of first and second depend on caseIndex. Each branch casts them to what it needs,
     * so a mismatched pair throws ClassCastException when the step runs.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (caseIndex) {
            0 -> (first as CalculationController).let { controller ->
                (second as CreateCalculationRequest).let { request ->
                    controller.submitAndFetch(request)
                }
            }

            1 -> (first as CalculationWizardViewModel).let { controller ->
                (second as PreviewSketchRequest).let { request ->
                    delay(350)
                    // The request is sent only after the delay. If the step is cancelled during
                    // the delay, no request goes out. A Failure changes nothing here.
                    val result = controller.apiClient.previewSketch(request)
                    val onSuccess = CalculationCallbacks(controller, 1)
                    when (result) {
                        is Success -> onSuccess.invoke(result.value)
                        is Failure -> Unit
                    }
                }
            }

            2 -> (first as () -> Unit).let { repeat ->
                (second as State<Boolean>).let { runningState ->
                    // While held: once at once, again after 400 ms, then every 60 ms until cancelled.
                    if (runningState.value) {
                        repeat()
                        delay(400)
                        // This loop never ends by itself. It stops only when the coroutine is
                        // cancelled, because delay then throws. If runningState is false at the
                        // start, nothing runs at all.
                        while (true) {
                            repeat()
                            delay(60)
                        }
                    }
                }
            }

            3 -> (second as ProductionViewModel).let { vm ->
                val code = vm.tenantCurrency.currency()
                val result = vm.api.fetchProductionData()
                when (result) {
                    is Success -> ResultHandlers(18, vm, code).invoke(result.value)
                    is Failure -> {
                        val failure = result.error
                        // A failure only clears isLoading and stores the error. All other fields
                        // keep their previous values.
                        vm.state.value = vm.state.value.copy(isLoading = false, failure = failure)
                    }
                }
            }

            4 -> (second as StockLengthViewModel).let { vm ->
                vm.currencyFlow.value = vm.tenantCurrency.currency()
                vm.loadData()
            }

            5 -> (first as MutableInteractionSource).let { source ->
                (second as Interaction).let { interaction ->
                    source.emit(interaction)
                }
            }

            6 -> (first as MutableInteractionSource).let { source ->
                (second as Interaction).let { interaction ->
                    source.emit(interaction)
                }
            }

            7 -> (second as IndicationNode).let { node ->
                node.interactionSource.interactions.collect(IndicationCollectors(5, node, scope))
            }

            8 -> (first as AnimationHolder).let { holder ->
                (second as AnimationSpec<Float>).let { spec ->
                    holder.animatable.animateTo(0.0f, spec)
                }
            }

            9 -> (first as MutableInteractionSource).let { source ->
                (second as InteractionTarget).let { target ->
                    source.interactions.collect(InteractionCollectors(4, target))
                }
            }

            10 -> (first as LocalStore).let { store ->
                (second as StoredEntry).let { entry ->
                    store.dao().insertEntry(entry)
                }
            }

            11 -> (first as LocalStore).let { store ->
                (second as StoredRecord).let { record ->
                    store.dao().insertRecord(record)
                }
            }

            12 -> (first as DragStateHolder).let { state ->
                (second as DragRequest).let { request ->
                    state.mutex.mutateWith(
                        state.dragScope,
                        MutatePriority.UserInput,
                        DragBlocks(state, request, null, 23),
                    )
                }
            }

            13 -> (second as Channel<GestureEvent>).let { events ->
                val job = scope.launch(block = BackgroundTasks(2, null))
                try {
                    // This is the only branch that returns its own value, the received event,
                    // instead of Unit. The finally block cancels the helper job whether receive
                    // succeeds, throws, or is cancelled.
                    return events.receive()
                } finally {
                    job.cancel()
                }
            }

            14 -> (second as GestureEventLoop).let { loop ->
                try {
                    // The loop stops once the scope is no longer active, or when receive throws,
                    // for example on a closed channel. Either way, session is cleared afterwards.
                    // Thresholds are converted to pixels on each event, so density is read fresh
                    // every time.
                    while (scope.coroutineContext.isActive) {
                        val event = loop.events.receive()
                        val primary = loop.density.toPx(GestureThresholds.primary)
                        val secondary = loop.density.toPx(GestureThresholds.secondary)
                        loop.process(loop.target, event, primary, secondary)
                    }
                } finally {
                    loop.session = null
                }
            }

            15 -> (first as ScrollDriver).let { driver ->
                (second as suspend ScrollDriverScope.() -> Unit).let { block ->
                    driver.scroll(MutatePriority.UserInput, block)
                }
            }

            16 -> (first as VelocityEvent).let { event ->
                (second as ScrollNode).let { node ->
                    val sign = if (event.reversed) -1.0f else 1.0f
                    val driver = node.scrollDriver
                    // Two floats packed in one Long; both are multiplied by the sign.
                    val packed = event.velocity
                    // The Long holds two floats: x in the high 32 bits and y in the low 32 bits.
                    // When reversed, both are negated, so (3.0, -2.0) is dispatched as (-3.0,
                    // 2.0).
                    val x = Float.fromBits((packed shr 32).toInt()) * sign
                    val y = Float.fromBits((packed and 0xffffffffL).toInt()) * sign
                    // The mask on y is required. toLong() sign-extends a negative Int, and without
                    // the mask those extra bits would overwrite x in the high half.
                    val scaled = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
                    driver.dispatchVelocity(scaled, false)
                }
            }

            // join waits until the job is complete, including after cancellation, and only then
            // does finish run.
            17 -> (first as Job).let { job ->
                job.join()
                (second as FlingFinisher).finish()
            }

            18 -> (first as DismissController).let { controller ->
                val animator = controller.offsetAnimator
                // Animating by minus the current offset brings it back to zero. Visibility is set
                // to false only after that animation returns, and the runnable runs last.
                animator.animateBy(0.0f - animator.offset)
                controller.visibility.shown.value = false
                (second as Runnable).run()
            }

            19 -> (first as ActionProcessor).let { processor ->
                (second as ProcessorAction).let { action ->
                    processor.handle(action)
                }
            }

            20 -> (first as ProfileDetailViewModel).let { vm ->
                (second as Int?).let { markup ->
                    val result = vm.repository.updateMarkup(vm.systemId, markup)
                    when (result) {
                        is Success -> {
                            vm.detailState.value = vm.toDetailState(result.value)
                            vm.markupState.value = MarkupEditState(null, 15, true)
                        }
                        is Failure -> {
                            val current = vm.markupState.value
                            val failure = result.error
                            val message = when (failure) {
                                is NetworkError -> "\u041d\u0435\u0442 \u0441\u0432\u044f\u0437\u0438. \u041f\u0440\u043e\u0432\u0435\u0440\u044c\u0442\u0435 \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442 \u0438 \u043f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u0435"
                                is Unauthorized -> "\u0412\u043e\u0439\u0434\u0438\u0442\u0435 \u0432 \u0430\u043a\u043a\u0430\u0443\u043d\u0442 \u0441\u043d\u043e\u0432\u0430"
                                is HttpError -> when (failure.code) {
                                    // Only HttpError codes other than 403 and 404 fall through to
                                    // the errorCode check.
                                    403 -> "\u0414\u0435\u043d\u0435\u0436\u043d\u044b\u0435 \u043d\u0430\u0441\u0442\u0440\u043e\u0439\u043a\u0438 \u0441\u0438\u0441\u0442\u0435\u043c\u044b \u043c\u0435\u043d\u044f\u044e\u0442 \u0432\u043b\u0430\u0434\u0435\u043b\u0435\u0446 \u043a\u043e\u043c\u043f\u0430\u043d\u0438\u0438 \u0438 \u0442\u0435\u0445\u043d\u043e\u043b\u043e\u0433"
                                    404 -> "\u0422\u0430\u043a\u043e\u0439 \u0441\u0438\u0441\u0442\u0435\u043c\u044b \u0443 \u043a\u043e\u043c\u043f\u0430\u043d\u0438\u0438 \u043d\u0435\u0442. \u0412\u043e\u0437\u043c\u043e\u0436\u043d\u043e, \u0435\u0451 \u0443\u0434\u0430\u043b\u0438\u043b\u0438 \u0432 \u043a\u0430\u0431\u0438\u043d\u0435\u0442\u0435"
                                    else -> if (failure.errorCode == "VALIDATION_ERROR") {
                                        "\u0412\u0432\u0435\u0434\u0438\u0442\u0435 \u0447\u0438\u0441\u043b\u043e \u043e\u0442 0 \u0434\u043e 1000."
                                    } else {
                                        "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u0441\u043e\u0445\u0440\u0430\u043d\u0438\u0442\u044c \u043d\u0430\u0446\u0435\u043d\u043a\u0443."
                                    }
                                }
                            }
                            // current is read after the request finishes, so the copy starts from
                            // the latest state and changes only the error message.
                            vm.markupState.value = current.copy(errorMessage = message)
                        }
                    }
                }
            }

            21 -> (second as StickLengthViewModel).let { vm ->
                val state = vm.state
                // Show loading unless a loaded card is already on screen.
                state.update { current ->
                    if (current.card !is StickLengthReady) current.copy(card = StickLengthLoading) else current
                }
                // The currency is read before the fetch. Card and currency are then written in a
                // single update, so they always change together.
                val code = vm.tenantCurrency.currency()
                val result = vm.repository.fetchStickLengthSettings()
                val card = when (result) {
                    is Failure -> StickLengthFailed
                    is Success -> {
                        val settings = result.value
                        // This takes the first item whose id matches. If none matches, the card
                        // shows StickLengthMissing instead of failing.
                        val item = settings.items.firstOrNull { it.id == vm.itemId }
                        if (item != null) StickLengthReady(item, settings.options) else StickLengthMissing
                    }
                }
                state.update { it.copy(card = card, currency = code) }
            }

            else -> (first as PelvaBexViewModel).let { vm ->
                (second as LanviTixItem).let { item ->
                    val result = vm.repository.deleteSystem(item.id)
                    when (result) {
                        is Failure -> vm.updateState(ListReducers(13, result))
                        is Success -> vm.onSystemDeleted(item.id)
                    }
                }
            }
        }
        // All branches except the receive branch return Unit, whatever their call produced.
        return Unit
    }
}
