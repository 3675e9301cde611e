/*
 * Runs several unrelated suspend bodies in one class, picked by caseIndex, such as loading a
 * remnant summary, loading an orders list, submitting a payment claim, creating a calculation and
 * creating a remnant receipt. create builds a fresh ContinuationWorker for the same case from the
 * stored fields. invokeSuspend is a resumable state machine: before each suspension it saves the
 * step in label and any locals it still needs in p0 or p1, then returns the suspended marker. On
 * the next call, label picks up after that point. Remote results arrive as b7.k values, and their
 * type decides what reaches each state flow.
 */
package app.orders.ui

import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.billing.data.SubmitPaymentClaimPayload
import com.welnomex.mobile.feature.calculations.data.CreateCalculationRequest
import com.welnomex.mobile.feature.inventory.data.CreateRemnantReceiptRequest
import com.welnomex.mobile.feature.inventory.data.Remnant
import com.welnomex.mobile.feature.orders.data.OrdersListResponse
import com.welnomex.mobile.feature.orders.data.RemnantSummaryResponse

// The app cases of [ContinuationWorker] whose Kotlin suspend source is built (their twins: see tools/left-out.txt), moved
// out unchanged so that the rest builds; this file stays out of the build.
@Suppress("UNCHECKED_CAST")
class ContinuationWorkerRest : qa.i_2, za.p_2<Any?, Any?, Any?> {

    /**
     * The resume point: 0 on the first run, then the number of the suspension just left. A value
     * outside a case's range throws IllegalStateException.
     */
    @JvmField
    var label: Int = 0

    /**
     * Fixed at construction. create and invokeSuspend send 0, 1, 2, 7 and 15 to their own bodies
     * and any other value to the remnant receipt body, case 29.
     */
    @JvmField
    val caseIndex: Int

    /**
     * Holds a view model or the first argument. In case 0 it is reused to keep the currency across
     * the second suspension.
     */
    @JvmField
    var p0: Any? = null

    /**
     * Set once by each constructor and holds the case's main argument, such as the view model in
     * case 0, the callback in case 2 and the request in the last case.
     */
    @JvmField
    val p2: Any?

    @JvmField
    var p1: Any? = null

    /**
     * For cases with a view model plus one argument: p0 gets the view model, p2 the second value,
     * and p1 stays null.
     */
    constructor(viewModel: androidx.lifecycle.v0_2, second: Any?, completion: oa.c_2<Any?>?, caseIndex: Int) :
        super(2, completion) {
        this.caseIndex = caseIndex
        p0 = viewModel
        p2 = second
    }

    /**
     * Three-argument cases (1, 7, 15) fill p0, p1 and p2 in order.
     */
    constructor(first: Any?, second: Any?, third: Any?, completion: oa.c_2<Any?>?, caseIndex: Int) :
        super(2, completion) {
        this.caseIndex = caseIndex
        p0 = first
        p1 = second
        p2 = third
    }

    /**
     * One-argument cases keep their only value in p2, leaving p0 and p1 free for saved locals.
     */
    constructor(first: Any?, completion: oa.c_2<Any?>?, caseIndex: Int) : super(2, completion) {
        this.caseIndex = caseIndex
        p2 = first
    }

    /**
     * Each branch passes the stored fields back in the constructor shape its case was built with,
     * so the new instance starts at label 0.
     */
    override fun create(value: Any?, completion: oa.c_2<*>): oa.c_2<ka.z_2> {
        val continuation = completion as oa.c_2<Any?>
        return when (caseIndex) {
            0 -> ContinuationWorker(p2 as OrderDetailViewModel2, continuation, 0)
            1 -> ContinuationWorker(p0 as w6.p_2, p1 as b1.f1_2, p2 as e0.y_2, continuation, 1)
            2 -> ContinuationWorker(p0 as v4_2, p2 as za.a_2, continuation, 2)
            7 -> ContinuationWorker(p0 as r7.a0_2, p1 as SubmitPaymentClaimPayload, p2 as r7.y_2, continuation, 7)
            15 -> ContinuationWorker(p0 as v7.g0_2, p1 as v7.x1_2, p2 as CreateCalculationRequest, continuation, 15)
            else -> ContinuationWorker(p0 as z8.f0_2, p2 as CreateRemnantReceiptRequest, continuation, 29)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        // Each suspending call's return is compared by identity with this marker; a match returns
        // it at once, leaving label set for the resume.
        val suspended = pa.a_2.COROUTINE_SUSPENDED
        return when (caseIndex) {
            0 -> {
                // Two suspensions: label 1 waits for the tenant currency and label 2 for the
                // summary call. At label 2 the currency and state flow are restored from p0 and
                // p1, because the locals are gone on resume.
                val vm = p2 as OrderDetailViewModel2
                val stateFlow: ob.t0_2
                val currency: CurrencyMeta
                val response: Any?
                if (label == 2) {
                    stateFlow = p1 as ob.t0_2
                    currency = p0 as CurrencyMeta
                    b7.o_2.s0(result)
                    response = result
                } else {
                    val fetched: Any?
                    when (label) {
                        0 -> {
                            b7.o_2.s0(result)
                            val provider = vm.tenantCurrency
                            label = 1
                            fetched = provider.a(this)
                            if (fetched === suspended) return suspended
                        }
                        1 -> {
                            b7.o_2.s0(result)
                            fetched = result
                        }
                        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // Currency and state flow are saved to p0 and p1 before label becomes 2, and
                    // the resume path at label 2 relies on that order.
                    currency = fetched as CurrencyMeta
                    stateFlow = vm.j
                    val repository = vm.a
                    val orderId = vm.c
                    p0 = currency
                    p1 = stateFlow
                    label = 2
                    response = b7.b0_2.b(k9.s_2(repository, orderId, null, 7), this)
                    if (response === suspended) return suspended
                }
                val outcome = response as b7.k
                // A b7.j_2 outcome pairs the summary with the fetched currency in j5_2, a b7.i_2
                // wraps its value in h5_2, and any other outcome type throws.
                val summaryState: Any = when (outcome) {
                    is b7.j_2 -> j5_2(outcome.a as RemnantSummaryResponse, currency)
                    is b7.i_2 -> h5_2(outcome.a)
                    else -> throw androidx.fragment.app.d0_2()
                }
                stateFlow.h(summaryState)
                ka.z_2.a
            }

            1 -> {
                // The p0 call runs on the first run either way. If isReady is false, it is only
                // set to true and the body ends without suspending; if it is true, the body
                // suspends on e0.y_2.i with 0. So when the flag starts false, it takes a later run
                // with the flag still true to reach i.
                val isReady = p1 as b1.f1_2
                when (label) {
                    0 -> {
                        b7.o_2.s0(result)
                        (p0 as w6.p_2).a()
                        if (isReady.getValue() as Boolean) {
                            val listState = p2 as e0.y_2
                            label = 1
                            if (e0.y_2.i(listState, 0, this) === suspended) return suspended
                        } else {
                            isReady.setValue(true)
                        }
                    }
                    1 -> b7.o_2.s0(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                ka.z_2.a
            }

            2 -> {
                val unit = ka.z_2.a
                val viewModel = p0 as v4_2
                val response: Any?
                if (label == 2) {
                    b7.o_2.s0(result)
                    response = result
                } else {
                    val stateFlow: ob.t0_2
                    val currency: Any?
                    when (label) {
                        0 -> {
                            b7.o_2.s0(result)
                            stateFlow = viewModel.k
                            val provider = viewModel.b
                            p1 = stateFlow
                            label = 1
                            currency = provider.a(this)
                            if (currency === suspended) return suspended
                        }
                        1 -> {
                            stateFlow = p1 as ob.t0_2
                            b7.o_2.s0(result)
                            currency = result
                        }
                        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    stateFlow.h(currency)
                    val repository = viewModel.a
                    // The flag is read when the call is made, so a change during the first
                    // suspension is taken into account.
                    val filterFlag = viewModel.i.getValue() as Boolean
                    p1 = null
                    label = 2
                    response = b7.b0_2.b(k9.u_2(0, repository, null, filterFlag), this)
                    if (response === suspended) return suspended
                }
                val outcome = response as b7.k
                // On b7.j_2 the list is stored in d and c is called; on b7.i_2 a j7.x_2 event goes
                // to e. In both cases the p2 callback runs afterwards, while any other outcome
                // type throws before reaching it.
                when (outcome) {
                    is b7.j_2 -> {
                        viewModel.d = (outcome.a as OrdersListResponse).b()
                        viewModel.c()
                    }
                    is b7.i_2 -> {
                        val failure = outcome.a
                        val events = viewModel.e
                        val event = j7.x_2(failure)
                        events.i(null, event)
                    }
                    else -> throw androidx.fragment.app.d0_2()
                }
                (p2 as za.a_2).invoke()
                unit
            }

            7 -> {
                val viewModel = p0 as r7.a0_2
                val response: Any?
                when (label) {
                    0 -> {
                        b7.o_2.s0(result)
                        // The payload comes from p1 and the target from p2.f. The outcome's a then
                        // receives two r7.z_2 handlers on the same view model, tagged 2 and 3.
                        val api = viewModel.a
                        val payload = p1 as SubmitPaymentClaimPayload
                        val claimTarget = (p2 as r7.y_2).f
                        label = 1
                        response = b7.b0_2.b(a8.x_2(api, claimTarget, payload, null, 5), this)
                        if (response === suspended) return suspended
                    }
                    1 -> {
                        b7.o_2.s0(result)
                        response = result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                (response as b7.k).a(r7.z_2(viewModel, 2), r7.z_2(viewModel, 3))
                ka.z_2.a
            }

            15 -> {
                when (label) {
                    0 -> {
                        b7.o_2.s0(result)
                        // The whole work is the g0_2.a call; on resume the body only finishes.
                        val viewModel = p0 as v7.g0_2
                        val form = p1 as v7.x1_2
                        val request = p2 as CreateCalculationRequest
                        label = 1
                        if (v7.g0_2.a(viewModel, form, request, this) === suspended) return suspended
                    }
                    1 -> b7.o_2.s0(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                ka.z_2.a
            }

            else -> {
                // uiState is read from the view model again on resume, while the flow to write to
                // comes from p1, saved before the suspension.
                val viewModel = p0 as z8.f0_2
                val uiState = viewModel.f
                val response: Any?
                val target: ob.t0_2
                when (label) {
                    0 -> {
                        b7.o_2.s0(result)
                        val api = viewModel.a
                        val request = p2 as CreateRemnantReceiptRequest
                        p1 = uiState
                        label = 1
                        response = b7.b0_2.b(w8.d_2(api, request, null), this)
                        if (response === suspended) return suspended
                        target = uiState
                    }
                    1 -> {
                        target = p1 as ob.t0_2
                        b7.o_2.s0(result)
                        response = result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val outcome = response as b7.k
                // Both outcomes copy the current uiState value through z8.c0_2.a with different
                // masks; only the failure path passes a message.
                val updated = when (outcome) {
                    is b7.j_2 -> {
                        outcome.a as Remnant
                        z8.c0_2.a(
                            uiState.getValue() as z8.c0_2, null, null, false, null, null, null, null, null,
                            null, false, null, 3071,
                        )
                    }
                    is b7.i_2 -> {
                        val failure = outcome.a
                        val current = uiState.getValue() as z8.c0_2
                        // The fixed message is used only for b7.d_2 with a equal to 400 and b
                        // other than "INVALID_QUANTITY". For example, 400 with "INVALID_QUANTITY",
                        // or any 500, goes to p3.x_2.H instead.
                        val message = if (failure is b7.d_2 && failure.a == 400 && failure.b != "INVALID_QUANTITY") {
                            "\u0414\u043b\u0438\u043d\u0430 \u2014 \u043e\u0442 1 \u0434\u043e 100 000 \u043c\u043c. \u041a\u043e\u043b\u0438\u0447\u0435\u0441\u0442\u0432\u043e \u2014 \u0446\u0435\u043b\u043e\u0435 \u0447\u0438\u0441\u043b\u043e \u0431\u043e\u043b\u044c\u0448\u0435 \u043d\u0443\u043b\u044f"
                        } else {
                            p3.x_2.H(failure)
                        }
                        z8.c0_2.a(current, null, null, false, null, null, null, null, null, null, false, message, 5119)
                    }
                    else -> throw androidx.fragment.app.d0_2()
                }
                // target.h receives the rebuilt state in both cases.
                target.h(updated)
                ka.z_2.a
            }
        }
    }
}
