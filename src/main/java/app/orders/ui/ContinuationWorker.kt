@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.orders.ui

import api.result.FailedResult
import api.result.Outcome
import api.result.Success
import app.formula.getErrorMessage
import app.lengths.StockLengthViewModel
import app.lengths.StockLengthsUiState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

/** Suspend lambda bodies that share one class; [caseIndex] picks the body that runs. */
@Suppress("UNCHECKED_CAST")
class ContinuationWorker : SuspendLambda, Function2<Any?, Any?, Any?> {

    /**
     * This is the resume point of the running body. 0 means not started. Values outside a body's
     * labels throw on resume.
     */
    @JvmField
    var label: Int = 0

    /**
     * This value selects the body in create and invokeSuspend. It is fixed at construction; the
     * built body is 17 (the stock-length save), the others are kept in ContinuationWorkerRest.kt.
     */
    @JvmField
    val caseIndex: Int

    /**
     * This slot holds the receiver or a value that must survive a suspension. Bodies null it once
     * it is no longer needed.
     */
    @JvmField
    var p0: Any? = null

    @JvmField
    val p2: Any?

    @JvmField
    var p1: Any? = null

    /**
     * This constructor leaves p0 null. Cases built with it that use the receiver set p0 in create.
     */
    constructor(first: Any?, second: Any?, completion: Continuation<Any?>?, caseIndex: Int) : super(2, completion) {
        this.caseIndex = caseIndex
        p1 = first
        p2 = second
    }

    /**
     * This copies the captured values into a fresh worker so each start has its own label.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        return ContinuationWorker(p1, p2, continuation, caseIndex)
    }

    /**
     * Each call builds a fresh worker and starts it with Unit, so concurrent calls never share
     * label or the p slots.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as ContinuationWorker).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        return when (caseIndex) {
            else -> {
                val viewModel = p2 as StockLengthViewModel
                val success: Success<*>
                if (label == 2) {
                    success = p0 as Success<*>
                    result.getOrThrow()
                } else {
                    val response: Any?
                    when (label) {
                        0 -> {
                            result.getOrThrow()
                            val action = p1 as suspend () -> Any?
                            label = 1
                            response = action.startCoroutineUninterceptedOrReturn(this)
                            if (response === suspended) return suspended
                        }
                        1 -> {
                            response = result.getOrThrow()
                        }
                        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    val outcome = response as Outcome<*>
                    if (outcome !is Success<*>) {
                        if (outcome !is FailedResult) {
                            throw NoWhenBranchMatchedException()
                        }
                        val errorState = viewModel.stateFlow
                        // This is a compare-and-set retry loop. The copy is rebuilt from the
                        // latest value on each pass, so a concurrent update is not overwritten.
                        while (true) {
                            val current = errorState.value
                            val updated = current.copy(busy = false, message = getErrorMessage(outcome.failure))
                            if (errorState.compareAndSet(current, updated)) break
                        }
                        // A failure returns here, so loadMaterials never runs and the success update
                        // below is skipped.
                        return Unit
                    }
                    // The success outcome is kept in p0 because its value is needed after
                    // loadMaterials suspends.
                    p0 = outcome
                    label = 2
                    if (suspend { viewModel.loadMaterials() }.startCoroutineUninterceptedOrReturn(this) === suspended) return suspended
                    success = outcome
                }
                val stateFlow = viewModel.stateFlow
                // This is the same retry loop as for failure. It writes success.a, which must be a
                // String, and an empty string into the state.
                while (true) {
                    val current = stateFlow.value
                    val updated = current.copy(editingMaterialId = null, input = "", busy = false, message = success.value as String)
                    if (stateFlow.compareAndSet(current, updated)) break
                }
                Unit
            }
        }
    }
}
