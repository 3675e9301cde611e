/*
 * Runs two suspendable jobs as a hand-written state machine in one class, where caseIndex picks
 * the body and label records where to resume. Case 16 downloads a facade drawing PDF through the
 * view model's api, builds a file name if none came back, uploads the bytes and passes the
 * resulting entry to addRequestEntry. Any other case runs a supplied action, reloads materials and
 * writes the outcome into the StockLengthViewModel's state flow. A caller invokes with a
 * completion; invoke makes a fresh worker through create and starts it at label 0, and p0, p1 and
 * p2 carry values across each suspension.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.orders.ui

import api.result.FailedResult
import api.result.FileContent
import api.result.ServerFailure
import api.result.runSuspendCatching
import app.lengths.Entry
import app.lengths.ErrorMessage
import app.lengths.FailureMapper
import app.lengths.OrderPrintViewModel
import app.production.api.Audience
import app.production.api.FacadeDrawingRequest
import app.production.api.SheetKind
import api.result.Outcome
import api.result.Success
import app.formula.getErrorMessage
import app.lengths.StockLengthViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

/** Suspend lambda bodies that share one class; [caseIndex] picks the body that runs. */
@Suppress("UNCHECKED_CAST")
class ContinuationWorker : SuspendLambda, Function2<Any?, Any?, Any?> {

    /**
     * Step to resume at. It is 0 on the first run and is set to 1 or 2 just before each suspending
     * call, so a later resume with that call's result re-enters at the matching branch; any other
     * value throws.
     */
    @JvmField
    var label: Int = 0

    /**
     * This value selects the body in create and invokeSuspend. It is fixed at construction; the
     * built bodies are 16 (a facade drawing downloaded and opened) and 17 (the stock-length save), the others
     * are kept in ContinuationWorkerRest.kt.
     */
    @JvmField
    val caseIndex: Int

    /**
     * In case 16 this holds the OrderPrintViewModel; in the other case it starts null and later
     * keeps the Success outcome while loadMaterials suspends.
     */
    @JvmField
    var p0: Any? = null

    /**
     * In case 16 this is the order number (may be null); in the other case it is the
     * StockLengthViewModel.
     */
    @JvmField
    val p2: Any?

    @JvmField
    var p1: Any? = null

    /**
     * Two-value form, which leaves p0 null; the arity 2 passed to the superclass matches the
     * Function2 contract.
     */
    constructor(first: Any?, second: Any?, completion: Continuation<Any?>?, caseIndex: Int) : super(2, completion) {
        this.caseIndex = caseIndex
        p1 = first
        p2 = second
    }

    /**
     * Three-value form, which case 16 uses to carry the view model, the request and the order
     * number.
     */
    constructor(first: Any?, second: Any?, third: Any?, completion: Continuation<Any?>?, caseIndex: Int) :
        super(2, completion) {
        this.caseIndex = caseIndex
        p0 = first
        p1 = second
        p2 = third
    }

    /**
     * This copies the captured values into a fresh worker so each start has its own label.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        return when (caseIndex) {
            // These casts check the captured types, so a wrong value fails here with
            // ClassCastException before any work starts.
            16 -> ContinuationWorker(p0 as OrderPrintViewModel, p1 as FacadeDrawingRequest, p2 as String?, continuation, 16)
            else -> ContinuationWorker(p1, p2, continuation, caseIndex)
        }
    }

    /**
     * The second argument is the completion, and create ignores the first. Starting with a
     * successful Unit lets the label-0 check pass.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as ContinuationWorker).invokeSuspend(Result.success(Unit))

    /**
     * Returns COROUTINE_SUSPENDED when a step suspends; otherwise it runs to the end and returns
     * Unit.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        return when (caseIndex) {
            16 -> {
                val request = p1 as FacadeDrawingRequest
                val viewModel = p0 as OrderPrintViewModel
                val response: Any?
                when (label) {
                    0 -> {
                        // On the first start, this rethrows if the incoming result carries an
                        // exception.
                        result.getOrThrow()
                        val repository = viewModel.api
                        val orderId = viewModel.orderId
                        label = 1
                        // If the download finishes without suspending, its value flows straight
                        // into the outcome handling below; otherwise a resume lands in branch 1.
                        response = suspend { runSuspendCatching { repository.downloadFacadeDrawingPdf(orderId, request) } }.startCoroutineUninterceptedOrReturn(this)
                        if (response === suspended) return suspended
                    }
                    1 -> {
                        // Resume after the download; an exception carried in the result is
                        // rethrown here.
                        response = result.getOrThrow()
                    }
                    // Label 2 resumes after saving. The saved state goes straight to addRequestEntry,
                    // skipping the shared update at the end.
                    2 -> {
                        // The cast expects uploadPdf to have produced an Entry.
                        viewModel.addRequestEntry(request, result.getOrThrow() as Entry)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // A response that is not an Outcome throws ClassCastException here.
                val outcome = response as Outcome<*>
                val documentState: Entry = when (outcome) {
                    is Success<*> -> {
                        val file = outcome.value as FileContent
                        // An empty body becomes a retryable error, since the second argument is
                        // true, and no upload happens.
                        if (file.content.size == 0) {
                            ErrorMessage(
                                "\u0414\u043e\u043a\u0443\u043c\u0435\u043d\u0442 \u043d\u0435 \u0437\u0430\u0433\u0440\u0443\u0437\u0438\u043b\u0441\u044f: \u0444\u0430\u0439\u043b \u043f\u0443\u0441\u0442\u043e\u0439. \u041f\u043e\u043f\u0440\u043e\u0431\u0443\u0439\u0442\u0435 \u0435\u0449\u0451 \u0440\u0430\u0437",
                                true,
                            )
                        } else {
                            // A name supplied with the file is used unchanged.
                            var fileName: String? = file.name
                            if (fileName == null) {
                                // Builds a file name from the order number (or the order id's tail), sheet and format.
                                val orderId = viewModel.orderId
                                val orderNumber = p2 as String?
                                val baseName = if (orderNumber != null && !orderNumber.isBlank()) {
                                    orderNumber
                                } else {
                                    // For example, with no order number and an id
                                    // "abcdef0123456789", the base is "23456789"; ids of eight
                                    // characters or fewer are kept whole.
                                    orderId.takeLast(8)
                                }
                                val builder = StringBuilder()
                                for (ch in baseName) {
                                    // Drops control characters, double quotes, backslashes and
                                    // slashes, so " A/12 " becomes "A12" after the trim below.
                                    if (!Character.isISOControl(ch) && !"\"\\/".contains(ch)) {
                                        builder.append(ch)
                                    }
                                }
                                val trimmed = builder.toString().trim()
                                // If every character was removed, a fixed default title is used
                                // instead.
                                val title = if (trimmed.length == 0) "\u0437\u0430\u043a\u0430\u0437" else trimmed
                                // The format suffix depends only on whether request.paper is
                                // SheetKind.A1. The audience suffix is added only for Audience.Customer.
                                val format = if (request.paper == SheetKind.A1) "\u04101"
                                else "\u04104 \u0441\u043a\u043b\u0435\u0439\u043a\u0430"
                                val audience = if (request.variant == Audience.Customer)
                                    " \u0434\u043b\u044f \u043a\u043b\u0438\u0435\u043d\u0442\u0430" else ""
                                // The name joins a fixed prefix, the title, "-", the position
                                // number, a space, the format, the optional audience suffix and
                                // ".pdf"; for example, title "A12" and position 3 give the prefix
                                // followed by "A12-3 ".
                                fileName = "\u0427\u0435\u0440\u0442\u0451\u0436 \u0444\u0430\u0441\u0430\u0434\u0430 " +
                                    title + "-" + request.entry.positionNumber + " " + format + audience + ".pdf"
                            }
                            val bytes = file.content
                            // Label 2 must be set before the upload, so a suspended upload resumes
                            // in the branch that records the entry itself.
                            label = 2
                            val saved = suspend { viewModel.uploadPdf(request, fileName as String, bytes) }.startCoroutineUninterceptedOrReturn(this)
                            if (saved === suspended) return suspended
                            // When the upload completes without suspending, its Entry becomes the
                            // document state and reaches the shared update below.
                            saved as Entry
                        }
                    }
                    is FailedResult -> {
                        val failure = outcome.failure
                        // Only ServerFailure failures with status 403 or 404 get fixed messages. Every
                        // other failure takes its text from FailureMapper.messageFor, and isRetryable always decides
                        // whether it can be retried.
                        val message = if (failure is ServerFailure && failure.statusCode == 403) {
                            "\u0427\u0435\u0440\u0442\u0451\u0436 \u0444\u0430\u0441\u0430\u0434\u0430 \u0434\u043e\u0441\u0442\u0443\u043f\u0435\u043d \u0432\u043b\u0430\u0434\u0435\u043b\u044c\u0446\u0443, \u043c\u0435\u043d\u0435\u0434\u0436\u0435\u0440\u0443, \u0442\u0435\u0445\u043d\u043e\u043b\u043e\u0433\u0443 \u0438 \u043d\u0430\u0447\u0430\u043b\u044c\u043d\u0438\u043a\u0443 \u043f\u0440\u043e\u0438\u0437\u0432\u043e\u0434\u0441\u0442\u0432\u0430"
                        } else if (failure is ServerFailure && failure.statusCode == 404) {
                            "\u041f\u043e\u0437\u0438\u0446\u0438\u044f \u043d\u0435 \u043d\u0430\u0439\u0434\u0435\u043d\u0430 \u0432 \u0437\u0430\u043a\u0430\u0437\u0435 \u2014 \u0435\u0451 \u0443\u0434\u0430\u043b\u0438\u043b\u0438 \u0438\u043b\u0438 \u0441\u043d\u044f\u043b\u0438 \u0441 \u0440\u0430\u0441\u0447\u0451\u0442\u0430. \u041e\u0431\u043d\u043e\u0432\u0438\u0442\u0435 \u0437\u0430\u043a\u0430\u0437"
                        } else {
                            // For failures other than those two statuses, the text comes from the
                            // mapper.
                            FailureMapper.messageFor(failure)
                        }
                        val retryable = FailureMapper.isRetryable(failure)
                        ErrorMessage(message, retryable)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                // Records either an error state or an Entry from an upload that did not suspend.
                viewModel.addRequestEntry(request, documentState)
                Unit
            }

            else -> {
                // Any caseIndex other than 16 runs this body.
                val viewModel = p2 as StockLengthViewModel
                val success: Success<*>
                if (label == 2) {
                    // Resume after loadMaterials: the Success kept in p0 is restored, and that
                    // call's own result is only checked for an exception.
                    success = p0 as Success<*>
                    result.getOrThrow()
                } else {
                    val response: Any?
                    when (label) {
                        0 -> {
                            result.getOrThrow()
                            val action = p1 as suspend () -> Any?
                            label = 1
                            // The supplied action runs with this worker as its continuation, so
                            // its result comes back through branch 1.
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
                        // Compare-and-set loop: it rereads and retries until no other writer has
                        // changed the state between the read and the write. It clears busy and
                        // sets the error message.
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
                    // Label 2 is set before loadMaterials, so a suspended load resumes in the
                    // label-2 path above.
                    if (suspend { viewModel.loadMaterials() }.startCoroutineUninterceptedOrReturn(this) === suspended) return suspended
                    success = outcome
                }
                val stateFlow = viewModel.stateFlow
                while (true) {
                    val current = stateFlow.value
                    // The success value is expected to be a String and becomes the message, while
                    // the editing id and input are cleared.
                    val updated = current.copy(editingMaterialId = null, input = "", busy = false, message = success.value as String)
                    if (stateFlow.compareAndSet(current, updated)) break
                }
                Unit
            }
        }
    }
}
