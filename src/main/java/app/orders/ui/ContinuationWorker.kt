package app.orders.ui

import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.billing.data.SubmitPaymentClaimPayload
import com.welnomex.mobile.feature.calculations.data.CreateCalculationRequest
import com.welnomex.mobile.feature.inventory.data.CreateRemnantReceiptRequest
import com.welnomex.mobile.feature.inventory.data.Remnant
import com.welnomex.mobile.feature.orders.data.OrdersListResponse
import com.welnomex.mobile.feature.orders.data.RemnantSummaryResponse

/** Suspend lambda bodies that share one class; [caseIndex] picks the body that runs. */
@Suppress("UNCHECKED_CAST")
class ContinuationWorker : qa.i_2, za.p_2<Any?, Any?, Any?> {

    /**
     * This is the resume point of the running body. 0 means not started. Values outside a body's
     * labels throw on resume.
     */
    @JvmField
    var label: Int = 0

    /**
     * This value selects the body in create and invokeSuspend. It is fixed at construction, and 29
     * is handled by the else branch.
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
     * This constructor fills p0 and p2 and leaves p1 null.
     */
    constructor(viewModel: androidx.lifecycle.v0_2, second: Any?, completion: oa.c_2<Any?>?, caseIndex: Int) :
        super(2, completion) {
        this.caseIndex = caseIndex
        p0 = viewModel
        p2 = second
    }

    constructor(first: Any?, second: Any?, third: Any?, completion: oa.c_2<Any?>?, caseIndex: Int) :
        super(2, completion) {
        this.caseIndex = caseIndex
        p0 = first
        p1 = second
        p2 = third
    }

    /**
     * This constructor leaves p0 null. Cases built with it that use the receiver set p0 in create.
     */
    constructor(first: Any?, second: Any?, completion: oa.c_2<Any?>?, caseIndex: Int) : super(2, completion) {
        this.caseIndex = caseIndex
        p1 = first
        p2 = second
    }

    /**
     * Only p2 is set here. The cases built with it read p2 alone at start.
     */
    constructor(first: Any?, completion: oa.c_2<Any?>?, caseIndex: Int) : super(2, completion) {
        this.caseIndex = caseIndex
        p2 = first
    }

    /**
     * Case 27 always runs resumeSequential: p1 is the job to await and p2 is the block run
     * afterwards.
     */
    constructor(job: lb.e1_2, block: za.p_2<Any?, Any?, Any?>, completion: oa.c_2<Any?>?) : super(2, completion) {
        caseIndex = 27
        p1 = job
        p2 = block as qa.i_2
    }

    /**
     * Case 26 always runs resumeWithTimestamp with the block in p0.
     */
    constructor(
        block: za.q<Any?, Any?, Any?, Any?>,
        pointer: y.k1_2,
        event: m2.w_2,
        completion: oa.c_2<Any?>?,
    ) : super(2, completion) {
        caseIndex = 26
        p0 = block as qa.i_2
        p1 = pointer
        p2 = event
    }

    // Waits for the job in p1, then runs the block in p2 with the scope.
    private fun resumeSequential(result: Any?): Any? {
        val suspended = pa.a_2.COROUTINE_SUSPENDED
        val scope: lb.a0_2
        when (label) {
            0 -> {
                b7.o_2.s0(result)
                scope = p0 as lb.a0_2
                val job = p1 as lb.e1_2
                p0 = scope
                label = 1
                if (job.C(this) === suspended) return suspended
            }
            1 -> {
                scope = p0 as lb.a0_2
                b7.o_2.s0(result)
            }
            2 -> {
                b7.o_2.s0(result)
                return ka.z_2.a
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val block = p2 as qa.i_2
        p0 = null
        label = 2
        // When the block suspends, resuming at label 2 only checks the result.
        if ((block as za.p_2<Any?, Any?, Any?>).invoke(scope, this) === suspended) return suspended
        return ka.z_2.a
    }

    private fun resumeWithState(result: Any?): Any? {
        val suspended = pa.a_2.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                b7.o_2.s0(result)
                val scope = p0 as y.n1_2
                val owner = p1 as y.g2_2
                // owner.k_2 is assigned before the block runs on owner.l.
                owner.k_2 = scope
                val block = p2 as za.p_2<Any?, Any?, Any?>
                val target = owner.l
                label = 1
                if (block.invoke(target, this) === suspended) return suspended
            }
            1 -> b7.o_2.s0(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return ka.z_2.a
    }

    private fun resumeWithTimestamp(result: Any?): Any? {
        val suspended = pa.a_2.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                b7.o_2.s0(result)
                val block = p0 as qa.i_2
                val pointer = p1 as y.k1_2
                // The event's c is converted by y1.a_2 before it is passed with the pointer.
                val position = (p2 as m2.w_2).c
                val offset = y1.a_2(position)
                label = 1
                if ((block as za.q<Any?, Any?, Any?, Any?>).invoke(pointer, offset, this) === suspended) {
                    return suspended
                }
            }
            1 -> b7.o_2.s0(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return ka.z_2.a
    }

    private fun resumeWithGate(result: Any?): Any? {
        val state = p2 as y.a3_2
        val suspended = pa.a_2.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                b7.o_2.s0(result)
                val scope = p0 as lb.a0_2
                // The y.z2_2 coroutine is started in the scope before pointer handling suspends,
                // so the two run together.
                lb.d0_2.w(scope, null, y.z2_2(state, null), 1)
                val pointerScope = p1 as m2.a0_2
                val handler = k0.g1(state, scope, null, 6)
                label = 1
                if (y.r2_2.j(pointerScope, handler, this) === suspended) return suspended
            }
            1 -> b7.o_2.s0(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return ka.z_2.a
    }

    /**
     * This copies the captured values into a fresh worker so each start has its own label. Cases
     * that use the receiver put value into the new worker's p0. Cases 26 and 27 use constructors
     * that fix caseIndex themselves.
     */
    override fun create(value: Any?, completion: oa.c_2<*>): oa.c_2<ka.z_2> {
        val continuation = completion as oa.c_2<Any?>
        return when (caseIndex) {
            0 -> ContinuationWorker(p2 as OrderDetailViewModel2, continuation, 0)
            1 -> ContinuationWorker(p0 as w6.p_2, p1 as b1.f1_2, p2 as e0.y_2, continuation, 1)
            2 -> ContinuationWorker(p0 as v4_2, p2 as za.a_2, continuation, 2)
            3 -> ContinuationWorker(p0 as u.c_2, p1 as b1.f1_2, p2 as b1.f1_2, continuation, 3)
            4 -> ContinuationWorker(p1 as ob.g_2, p2 as pb.e_2, continuation, 4).also { it.p0 = value }
            5 -> ContinuationWorker(p1 as ob.l_2, p2 as ob.g_2, continuation, 5).also { it.p0 = value }
            6 -> ContinuationWorker(p1 as q0.j_2, p2 as r0.e_2, continuation, 6)
            7 -> ContinuationWorker(p0 as r7.a0_2, p1 as SubmitPaymentClaimPayload, p2 as r7.y_2, continuation, 7)
            8 -> ContinuationWorker(p1 as s5.t_2, p2 as g6.h_2, continuation, 8).also { it.p0 = value }
            9 -> ContinuationWorker(p1 as u.s1_2, p2 as b1.f1_2, continuation, 9).also { it.p0 = value }
            10 -> ContinuationWorker(p2 as nb.m_2, continuation, 10)
            11 -> ContinuationWorker(p1 as t5.h_2, p2 as t5.b_2, continuation, 11)
            12 -> ContinuationWorker(p2 as u.y0_2, continuation, 12)
            13 -> ContinuationWorker(p1 as b1.d3_2, p2 as u.c_2, continuation, 13).also { it.p0 = value }
            14 -> ContinuationWorker(p0 as oa.h_2, p1 as ob.f_2, p2 as b1.x1_2, continuation, 14)
            15 -> ContinuationWorker(p0 as v7.g0_2, p1 as v7.x1_2, p2 as CreateCalculationRequest, continuation, 15)
            16 -> ContinuationWorker(p0 as v9.m_2, p1 as s9.d_2, p2 as String?, continuation, 16)
            17 -> ContinuationWorker(p1 as aa.b_2, p2 as v9.k0_2, continuation, 17)
            18 -> ContinuationWorker(p0 as a0.k, p1 as a0.l_2, p2 as lb.o0_2?, continuation, 18)
            19 -> ContinuationWorker(p0 as a0.k, p1 as a0.j_2, p2 as lb.o0_2?, continuation, 19)
            20 -> ContinuationWorker(p1 as x6.h_2, p2 as b1.f1_2, continuation, 20)
            21 -> ContinuationWorker(p1 as y.j_2, p2 as za.p_2<Any?, Any?, Any?>, continuation, 21)
                .also { it.p0 = value }
            22 -> ContinuationWorker(p0 as y.j_2, p1 as w.b1_2, p2 as za.p_2<Any?, Any?, Any?>, continuation, 22)
            23 -> ContinuationWorker(p1 as y.l_2, p2 as y.z2_2, continuation, 23).also { it.p0 = value }
            24 -> ContinuationWorker(p1 as y.k0_2, p2 as y.g2_2, continuation, 24).also { it.p0 = value }
            25 -> ContinuationWorker(p1 as y.g2_2, p2 as za.p_2<Any?, Any?, Any?>, continuation, 25)
                .also { it.p0 = value }
            26 -> ContinuationWorker(
                (p0 as qa.i_2) as za.q<Any?, Any?, Any?, Any?>,
                p1 as y.k1_2,
                p2 as m2.w_2,
                continuation,
            )
            27 -> ContinuationWorker(p1 as lb.e1_2, (p2 as qa.i_2) as za.p_2<Any?, Any?, Any?>, continuation)
                .also { it.p0 = value }
            28 -> ContinuationWorker(p1 as m2.a0_2, p2 as y.a3_2, continuation, 28).also { it.p0 = value }
            else -> ContinuationWorker(p0 as z8.f0_2, p2 as CreateRemnantReceiptRequest, continuation, 29)
        }
    }

    /**
     * Each call builds a fresh worker and starts it with Unit, so concurrent calls never share
     * label or the p slots.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as oa.c_2<*>) as ContinuationWorker).invokeSuspend(ka.z_2.a)

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = pa.a_2.COROUTINE_SUSPENDED
        return when (caseIndex) {
            0 -> {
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
                    currency = fetched as CurrencyMeta
                    stateFlow = vm.j
                    val repository = vm.a
                    val orderId = vm.c
                    // The currency is kept across the second suspension because the success state
                    // is built from it.
                    p0 = currency
                    p1 = stateFlow
                    label = 2
                    response = b7.b0_2.b(k9.s_2(repository, orderId, null, 7), this)
                    if (response === suspended) return suspended
                }
                val outcome = response as b7.k
                // A success becomes j5_2 with the fetched currency, and a failure becomes h5_2.
                // Any other outcome throws.
                val summaryState: Any = when (outcome) {
                    is b7.j_2 -> j5_2(outcome.a as RemnantSummaryResponse, currency)
                    is b7.i_2 -> h5_2(outcome.a)
                    else -> throw androidx.fragment.app.d0_2()
                }
                stateFlow.h(summaryState)
                ka.z_2.a
            }

            1 -> {
                val isReady = p1 as b1.f1_2
                when (label) {
                    0 -> {
                        b7.o_2.s0(result)
                        (p0 as w6.p_2).a()
                        // On the first run the flag is only set true. Later runs scroll the list
                        // to index 0.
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
                    // The currency is published before the list is loaded, so it is visible even
                    // if loading fails.
                    stateFlow.h(currency)
                    val repository = viewModel.a
                    val filterFlag = viewModel.i.getValue() as Boolean
                    // The state flow is no longer needed, so p1 is cleared before suspending.
                    p1 = null
                    label = 2
                    response = b7.b0_2.b(k9.u_2(0, repository, null, filterFlag), this)
                    if (response === suspended) return suspended
                }
                val outcome = response as b7.k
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

            3 -> {
                val animatable = p0 as u.c_2
                val expanded = p1 as b1.f1_2
                when (label) {
                    0 -> {
                        b7.o_2.s0(result)
                        if (expanded.getValue() as Boolean) {
                            // When expanded, the value first jumps to at least 3250. A current
                            // value of 1000 becomes 3250, while 3400 stays 3400.
                            val start = Math.max((animatable.d() as Number).toFloat(), 3250.0f)
                            label = 1
                            if (animatable.f(start, this) === suspended) return suspended
                        }
                    }
                    1 -> b7.o_2.s0(result)
                    // Label 2 is the resume after the final animation. The flag is set here
                    // because the normal path above never runs after a suspension.
                    2 -> {
                        b7.o_2.s0(result)
                        (p2 as b1.f1_2).setValue(true)
                        return ka.z_2.a
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The distance left to 3750 sets the duration when not expanded. A value of 3000
                // leaves 750, and 3400 leaves 350. When expanded, 220 is used regardless of
                // distance.
                val remaining = 3750.0f - (animatable.d() as Number).toFloat()
                val duration = bb.a_2.p0(if (expanded.getValue() as Boolean) 220.0f else remaining)
                val target = p0 as u.c_2
                val spec = u.d_2.o(duration, 2, u.x_2.b)
                label = 2
                // Both paths end at 3750, and the flag in p2 is set true only after this animation
                // completes.
                if (u.c_2.c(target, 3750.0f, spec, null, this, 12) === suspended) return suspended
                (p2 as b1.f1_2).setValue(true)
                ka.z_2.a
            }

            4 -> {
                val unit = ka.z_2.a
                when (label) {
                    0 -> {
                        b7.o_2.s0(result)
                        val scope = p0 as lb.a0_2
                        val collector = p1 as ob.g_2
                        // The channel is produced in the receiver scope before being emitted to
                        // the collector.
                        val channel = (p2 as pb.e_2).f(scope)
                        // The scope is cleared before suspending, since emitting all the values no
                        // longer needs it.
                        p0 = null
                        label = 1
                        val emitted = ob.k0_2.i(collector, channel, true, this)
                        if (emitted === suspended) return suspended
                    }
                    1 -> b7.o_2.s0(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                unit
            }

            5 -> {
                when (label) {
                    0 -> {
                        b7.o_2.s0(result)
                        val scope = p0 as lb.a0_2
                        val block = p1 as ob.l_2
                        val collector = p2 as ob.g_2
                        // As in case 4, p0 is dropped before the block suspends.
                        p0 = null
                        label = 1
                        if (block.invoke(scope, collector, this) === suspended) return suspended
                    }
                    1 -> b7.o_2.s0(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                ka.z_2.a
            }

            6 -> {
                val node = p1 as q0.j_2
                var failure: Throwable? = null
                var completed = false
                when (label) {
                    0 -> {
                        b7.o_2.s0(result)
                        // The start callback (node.z) is optional. Anything it throws is held in
                        // failure, so the action is skipped but the end callback still runs.
                        try {
                            val onStart = node.z
                            if (onStart != null) {
                                label = 1
                                if ((onStart as za.l_2<Any?, Any?>).invoke(this) === suspended) return suspended
                            }
                        } catch (t: Throwable) {
                            failure = t
                        }
                    }
                    // The resumed result is checked inside try, so a failure reported by the
                    // suspended call is captured just like one thrown directly.
                    1 -> try {
                        b7.o_2.s0(result)
                    } catch (t: Throwable) {
                        failure = t
                    }
                    2 -> try {
                        b7.o_2.s0(result)
                        completed = true
                    } catch (t: Throwable) {
                        failure = t
                    }
                    3 -> {
                        b7.o_2.s0(result)
                        return ka.z_2.a
                    }
                    4 -> {
                        val pending = p0 as Throwable
                        b7.o_2.s0(result)
                        throw pending
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The action runs only when the start callback neither failed nor was skipped by a
                // resume at label 2. Resuming at label 2 means the action already finished.
                if (failure == null && !completed) {
                    try {
                        val action = p2 as r0.e_2
                        label = 2
                        if (action.a(node, this) === suspended) return suspended
                        completed = true
                    } catch (t: Throwable) {
                        failure = t
                    }
                }
                if (failure != null) {
                    // The end callback runs before the failure is rethrown.
                    val onEndAfterFailure = node.A
                    if (onEndAfterFailure != null) {
                        p0 = failure
                        label = 4
                        if (onEndAfterFailure.invoke(this) === suspended) return suspended
                    }
                    throw failure
                }
                val onEnd = node.A
                if (onEnd != null) {
                    label = 3
                    if (onEnd.invoke(this) === suspended) return suspended
                }
                ka.z_2.a
            }

            7 -> {
                val viewModel = p0 as r7.a0_2
                val response: Any?
                when (label) {
                    0 -> {
                        b7.o_2.s0(result)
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

            8 -> {
                val request = p2 as g6.h_2
                val loader = p1 as s5.t_2
                when (label) {
                    0 -> {
                        b7.o_2.s0(result)
                        val scope = p0 as lb.a0_2
                        // The job wraps a coroutine started in the scope, using the context from
                        // loader.a.c. p0 is cleared before waiting on it.
                        val job = s5.o_2.d(
                            request,
                            lb.d0_2.f(scope, loader.a.c.getValue() as oa.h_2, s5.r_2(loader, request, null, 1), 2),
                        ).getJob()
                        p0 = null
                        label = 1
                        job.J(this)
                    }
                    1 -> {
                        b7.o_2.s0(result)
                        result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            9 -> {
                val state = p1 as u.s1_2
                when (label) {
                    0 -> {
                        b7.o_2.s0(result)
                        val scope = p0 as b1.x1_2
                        // The flow is derived from the snapshot value b3.c_2(10, state) and
                        // collected into a collector that writes to the target in p2.
                        val flow = b1.u_2.G(b3.c_2(10, state))
                        val target = p2 as b1.f1_2
                        val collector = c5.z_2(scope, state, target)
                        label = 1
                        if (flow.collect(collector, this) === suspended) return suspended
                    }
                    1 -> b7.o_2.s0(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                ka.z_2.a
            }

            10 -> {
                val channel: nb.d0_2
                if (label == 0) {
                    b7.o_2.s0(result)
                    channel = p2 as nb.m_2
                } else {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    channel = p0 as nb.d0_2
                }
                try {
                    var iterator: nb.r_2
                    var hasNext: Any?
                    if (label == 0) {
                        val created = nb.b_2(channel as nb.m_2)
                        iterator = created
                        // The channel and iterator stay in p0 and p1 so the loop can continue
                        // after each suspending hasNext call.
                        p0 = channel
                        p1 = iterator
                        label = 1
                        hasNext = created.b(this)
                        if (hasNext === suspended) return suspended
                    } else {
                        iterator = p1 as nb.r_2
                        b7.o_2.s0(result)
                        hasNext = result
                    }
                    // Each element is read only as a signal: its value must be Unit and is
                    // otherwise discarded.
                    while (hasNext as Boolean) {
                        val current = iterator as nb.b_2
                        iterator = current
                        current.c() as ka.z_2
                        // This flag is cleared for every element received before the pending check
                        // runs.
                        t2.m1_2.b.set(false)
                        // Global snapshot changes are applied only when something was modified.
                        val pending = synchronized(q1.k.c) {
                            val modified = q1.k.j.h
                            modified != null && modified.h()
                        }
                        if (pending) {
                            q1.k.a()
                        }
                        p0 = channel
                        p1 = iterator
                        label = 1
                        hasNext = current.b(this)
                        if (hasNext === suspended) return suspended
                    }
                } catch (failure: Throwable) {
                    a.a_2.P(channel, failure)
                    throw failure
                }
                channel.cancel(null)
                ka.z_2.a
            }

            11 -> {
                val painter = p1 as t5.h_2
                val input = p2 as t5.b_2
                val response: Any?
                val target: t5.h_2
                when (label) {
                    0 -> {
                        b7.o_2.s0(result)
                        val interceptor = painter.y
                        if (interceptor != null) {
                            // With an interceptor, the request is built with true and the
                            // intercepted state is applied directly. The loader path below uses
                            // false instead.
                            val request = t5.h_2.g(painter, input.b, true)
                            val loader = input.a
                            label = 1
                            val intercepted = interceptor.a(loader, request, this)
                            if (intercepted === suspended) return suspended
                            // This line is reached only when the interceptor returned without
                            // suspending. After a suspension, label 1 applies the state.
                            t5.h_2.h(painter, intercepted as t5.g_2)
                            return ka.z_2.a
                        }
                        val request = t5.h_2.g(painter, input.b, false)
                        val loader = input.a
                        // The painter is stored in p0 so the result can be mapped with target.x
                        // after the loader suspends.
                        p0 = painter
                        label = 2
                        response = (loader as s5.t_2).b(request, this)
                        if (response === suspended) return suspended
                        target = painter
                    }
                    1 -> {
                        b7.o_2.s0(result)
                        t5.h_2.h(painter, result as t5.g_2)
                        return ka.z_2.a
                    }
                    2 -> {
                        target = p0 as t5.h_2
                        b7.o_2.s0(result)
                        response = result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val imageResult = response as g6.k
                val imageState: t5.g_2 = when (imageResult) {
                    is g6.q -> {
                        val resultPainter = t5.j_2.b(imageResult.a, imageResult.b.a, target.x)
                        t5.f_2(resultPainter, imageResult)
                    }
                    is g6.d_2 -> {
                        val image = imageResult.a
                        // A d_2 result may carry no image. In that case the error state is built
                        // with a null painter.
                        val resultPainter: e2.b_2? =
                            if (image != null) t5.j_2.b(image, imageResult.b.a, target.x) else null
                        t5.d_2(resultPainter, imageResult)
                    }
                    else -> throw androidx.fragment.app.d0_2()
                }
                t5.h_2.h(painter, imageState)
                ka.z_2.a
            }

            12 -> {
                var animation = p2 as u.y0_2
                val mutex: vb.c_2
                when (label) {
                    0 -> {
                        b7.o_2.s0(result)
                        ((u.v1_2.b as ka.g_2<*>).getValue() as q1.q).c(animation, u.v1_2.a, animation.g)
                        mutex = animation.j
                        p0 = mutex
                        p1 = animation
                        label = 1
                        // The mutex is taken before reading or clearing the waiter. It is released
                        // in the finally below even when resuming the waiter throws.
                        if (mutex.f(this) === suspended) return suspended
                    }
                    1 -> {
                        animation = p1 as u.y0_2
                        mutex = p0 as vb.c_2
                        b7.o_2.s0(result)
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    // The current value from animation.b is stored in d and handed to any waiter.
                    // The waiter is cleared afterwards, so a later run finds none and resumes no
                    // one twice.
                    animation.d = animation.b.getValue()
                    val waiter = animation.i
                    if (waiter != null) {
                        waiter.resumeWith(animation.b.getValue())
                    }
                    animation.i = null
                } finally {
                    mutex.h(null)
                }
                ka.z_2.a
            }

            13 -> {
                when (label) {
                    0 -> {
                        b7.o_2.s0(result)
                        val scope = p0 as lb.a0_2
                        val state = p1 as b1.d3_2
                        // The flow is derived from the state and fed to a collector that drives
                        // the animatable in the scope.
                        val flow = b1.u_2.G(c5.x_2(state, 2))
                        val animatable = p2 as u.c_2
                        val collector = k0.b1_2(4, animatable, scope)
                        label = 1
                        if (flow.collect(collector, this) === suspended) return suspended
                    }
                    1 -> b7.o_2.s0(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                ka.z_2.a
            }

            14 -> {
                val producer = p2 as b1.x1_2
                val flow = p1 as ob.f_2
                val context = p0 as oa.h_2
                when (label) {
                    0 -> {
                        b7.o_2.s0(result)
                        // When the context equals oa.i_2.i the flow is collected in place. Any
                        // other context goes through lb.d0_2.F, and label 2 marks that path.
                        if (context == oa.i_2.i) {
                            val collector = b1.b3_2(producer, 2)
                            label = 1
                            if (flow.collect(collector, this) === suspended) return suspended
                        } else {
                            val block = b1.c3_2(flow, producer, null, 1)
                            label = 2
                            if (lb.d0_2.F(context, block, this) === suspended) return suspended
                        }
                    }
                    1, 2 -> b7.o_2.s0(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                ka.z_2.a
            }

            15 -> {
                when (label) {
                    0 -> {
                        b7.o_2.s0(result)
                        val viewModel = p0 as v7.g0_2
                        val form = p1 as v7.x1_2
                        val request = p2 as CreateCalculationRequest
                        label = 1
                        // The whole request is delegated to v7.g0_2.a, and this body only waits
                        // for it.
                        if (v7.g0_2.a(viewModel, form, request, this) === suspended) return suspended
                    }
                    1 -> b7.o_2.s0(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                ka.z_2.a
            }

            16 -> {
                val request = p1 as s9.d_2
                val viewModel = p0 as v9.m_2
                val response: Any?
                when (label) {
                    0 -> {
                        b7.o_2.s0(result)
                        val repository = viewModel.a
                        val orderId = viewModel.b
                        label = 1
                        response = b7.b0_2.b(s9.i_2(repository, orderId, request, null), this)
                        if (response === suspended) return suspended
                    }
                    1 -> {
                        b7.o_2.s0(result)
                        response = result
                    }
                    // Label 2 resumes after saving. The saved state goes straight to viewModel.g,
                    // skipping the shared update at the end.
                    2 -> {
                        b7.o_2.s0(result)
                        viewModel.g(request, result as v9.d_2)
                        return ka.z_2.a
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val outcome = response as b7.k
                val documentState: v9.d_2 = when (outcome) {
                    is b7.j_2 -> {
                        val file = outcome.a as b7.m_2
                        // A zero-length file is never saved. It becomes an error state whose
                        // second argument is true.
                        if (file.a.size == 0) {
                            v9.a_2(
                                "\u0414\u043e\u043a\u0443\u043c\u0435\u043d\u0442 \u043d\u0435 \u0437\u0430\u0433\u0440\u0443\u0437\u0438\u043b\u0441\u044f: \u0444\u0430\u0439\u043b \u043f\u0443\u0441\u0442\u043e\u0439. \u041f\u043e\u043f\u0440\u043e\u0431\u0443\u0439\u0442\u0435 \u0435\u0449\u0451 \u0440\u0430\u0437",
                                true,
                            )
                        } else {
                            var fileName: String? = file.b
                            // The name is built only when the file carries none, and it always
                            // ends in ".pdf".
                            if (fileName == null) {
                                // Builds a file name from the order number (or the order id's tail), sheet and format.
                                val orderId = viewModel.b
                                val orderNumber = p2 as String?
                                val baseName = if (orderNumber != null && !ib.s_2.b1(orderNumber)) {
                                    orderNumber
                                } else {
                                    ib.s_2.C1(8, orderId)
                                }
                                val builder = StringBuilder()
                                for (ch in baseName) {
                                    // ISO control characters, the double quote, the backslash and
                                    // the slash are dropped. For example, an order number of A/12"
                                    // becomes A12.
                                    if (!Character.isISOControl(ch) && !ib.s_2.Q0("\"\\/", ch)) {
                                        builder.append(ch)
                                    }
                                }
                                val trimmed = ib.s_2.E1(builder.toString()).toString()
                                // When nothing remains after filtering and trimming, a fixed title
                                // is used so the name never has an empty title part.
                                val title = if (trimmed.length == 0) "\u0437\u0430\u043a\u0430\u0437" else trimmed
                                // The format suffix depends only on whether request.c is
                                // s9.c_2.A1. The audience suffix is added only for s9.e_2.CLIENT.
                                val format = if (request.c == s9.c_2.A1) "\u04101"
                                else "\u04104 \u0441\u043a\u043b\u0435\u0439\u043a\u0430"
                                val audience = if (request.b == s9.e_2.CLIENT)
                                    " \u0434\u043b\u044f \u043a\u043b\u0438\u0435\u043d\u0442\u0430" else ""
                                fileName = "\u0427\u0435\u0440\u0442\u0451\u0436 \u0444\u0430\u0441\u0430\u0434\u0430 " +
                                    title + "-" + request.a.b + " " + format + audience + ".pdf"
                            }
                            val bytes = file.a
                            label = 2
                            val saved = v9.m_2.c(viewModel, request, fileName, bytes, this)
                            if (saved === suspended) return suspended
                            saved as v9.d_2
                        }
                    }
                    is b7.i_2 -> {
                        val failure = outcome.a
                        // Only b7.d_2 failures with status 403 or 404 get fixed messages. Every
                        // other failure takes its text from v9.n_2.b, and v9.n_2.a always decides
                        // whether it can be retried.
                        val message = if (failure is b7.d_2 && failure.a == 403) {
                            "\u0427\u0435\u0440\u0442\u0451\u0436 \u0444\u0430\u0441\u0430\u0434\u0430 \u0434\u043e\u0441\u0442\u0443\u043f\u0435\u043d \u0432\u043b\u0430\u0434\u0435\u043b\u044c\u0446\u0443, \u043c\u0435\u043d\u0435\u0434\u0436\u0435\u0440\u0443, \u0442\u0435\u0445\u043d\u043e\u043b\u043e\u0433\u0443 \u0438 \u043d\u0430\u0447\u0430\u043b\u044c\u043d\u0438\u043a\u0443 \u043f\u0440\u043e\u0438\u0437\u0432\u043e\u0434\u0441\u0442\u0432\u0430"
                        } else if (failure is b7.d_2 && failure.a == 404) {
                            "\u041f\u043e\u0437\u0438\u0446\u0438\u044f \u043d\u0435 \u043d\u0430\u0439\u0434\u0435\u043d\u0430 \u0432 \u0437\u0430\u043a\u0430\u0437\u0435 \u2014 \u0435\u0451 \u0443\u0434\u0430\u043b\u0438\u043b\u0438 \u0438\u043b\u0438 \u0441\u043d\u044f\u043b\u0438 \u0441 \u0440\u0430\u0441\u0447\u0451\u0442\u0430. \u041e\u0431\u043d\u043e\u0432\u0438\u0442\u0435 \u0437\u0430\u043a\u0430\u0437"
                        } else {
                            v9.n_2.b(failure)
                        }
                        val retryable = v9.n_2.a(failure)
                        v9.a_2(message, retryable)
                    }
                    else -> throw androidx.fragment.app.d0_2()
                }
                viewModel.g(request, documentState)
                ka.z_2.a
            }

            17 -> {
                val viewModel = p2 as v9.k0_2
                val success: b7.j_2
                if (label == 2) {
                    success = p0 as b7.j_2
                    b7.o_2.s0(result)
                } else {
                    val response: Any?
                    when (label) {
                        0 -> {
                            b7.o_2.s0(result)
                            val action = p1 as aa.b_2
                            label = 1
                            response = action.invoke(this)
                            if (response === suspended) return suspended
                        }
                        1 -> {
                            b7.o_2.s0(result)
                            response = result
                        }
                        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    val outcome = response as b7.k
                    if (outcome !is b7.j_2) {
                        if (outcome !is b7.i_2) {
                            throw androidx.fragment.app.d0_2()
                        }
                        val errorState = viewModel.g
                        // This is a compare-and-set retry loop. The copy is rebuilt from the
                        // latest value on each pass, so a concurrent update is not overwritten.
                        while (true) {
                            val current = errorState.getValue()
                            val updated = v9.h0_2.a(
                                current as v9.h0_2, null, null, null, null, null, false,
                                p3.u_2.H(outcome.a), null, null, 415,
                            )
                            if (errorState.g(current, updated)) break
                        }
                        // A failure returns here, so v9.k0_2.c never runs and the success update
                        // below is skipped.
                        return ka.z_2.a
                    }
                    // The success outcome is kept in p0 because its value is needed after
                    // v9.k0_2.c suspends.
                    p0 = outcome
                    label = 2
                    if (v9.k0_2.c(viewModel, this) === suspended) return suspended
                    success = outcome
                }
                val stateFlow = viewModel.g
                // This is the same retry loop as for failure. It writes success.a, which must be a
                // String, and an empty string into the state.
                while (true) {
                    val current = stateFlow.getValue()
                    val updated = v9.h0_2.a(
                        current as v9.h0_2, null, null, null, "", null, false,
                        success.a as String, null, null, 403,
                    )
                    if (stateFlow.g(current, updated)) break
                }
                ka.z_2.a
            }

            18 -> {
                when (label) {
                    0 -> {
                        b7.o_2.s0(result)
                        val interactions = p0 as a0.k
                        val interaction = p1 as a0.l_2
                        label = 1
                        if (interactions.a(interaction, this) === suspended) return suspended
                    }
                    1 -> b7.o_2.s0(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The handle is disposed only after the interaction was handed over without error.
                // A null handle is skipped.
                val handle = p2 as lb.o0_2?
                handle?.dispose()
                ka.z_2.a
            }

            19 -> {
                when (label) {
                    0 -> {
                        b7.o_2.s0(result)
                        val interactions = p0 as a0.k
                        val interaction = p1 as a0.j_2
                        label = 1
                        if (interactions.a(interaction, this) === suspended) return suspended
                    }
                    1 -> b7.o_2.s0(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val handle = p2 as lb.o0_2?
                handle?.dispose()
                ka.z_2.a
            }

            20 -> {
                val target: b1.f1_2
                val response: Any?
                when (label) {
                    0 -> {
                        b7.o_2.s0(result)
                        target = p2 as b1.f1_2
                        val document = p1 as x6.h_2
                        p0 = target
                        label = 1
                        // The document work runs in the sb.d_2.j context. The target is kept in p0
                        // to receive the result.
                        response = lb.d0_2.F(sb.d_2.j, x6.a_2(document, null, 1), this)
                        if (response === suspended) return suspended
                    }
                    1 -> {
                        target = p0 as b1.f1_2
                        b7.o_2.s0(result)
                        response = result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val outcome = response as x6.e0_2
                val viewerState: Any = when (outcome) {
                    is x6.d0_2 -> x6.z_2(outcome.a)
                    is x6.c0_2 -> {
                        // The message is chosen by the ordinal of outcome.a. Only ordinals 0 to 2
                        // are mapped, and any other throws.
                        val message = when (outcome.a.ordinal) {
                            0 -> "\u0414\u043e\u043a\u0443\u043c\u0435\u043d\u0442 \u0431\u043e\u043b\u044c\u0448\u0435 \u043d\u0435 \u043e\u0442\u043a\u0440\u044b\u0442. \u0417\u0430\u043a\u0440\u043e\u0439\u0442\u0435 \u043f\u0440\u043e\u0441\u043c\u043e\u0442\u0440 \u0438 \u043e\u0442\u043a\u0440\u043e\u0439\u0442\u0435 \u0435\u0433\u043e \u0437\u0430\u043d\u043e\u0432\u043e"
                            1 -> "\u0414\u043e\u043a\u0443\u043c\u0435\u043d\u0442 \u043d\u0435 \u0447\u0438\u0442\u0430\u0435\u0442\u0441\u044f: \u0444\u0430\u0439\u043b \u043f\u0440\u0438\u0448\u0451\u043b \u043f\u043e\u0432\u0440\u0435\u0436\u0434\u0451\u043d\u043d\u044b\u043c. \u041f\u043e\u043f\u0440\u043e\u0431\u0443\u0439\u0442\u0435 \u0435\u0449\u0451 \u0440\u0430\u0437"
                            2 -> "\u041d\u0430 \u044d\u0442\u043e\u043c \u0443\u0441\u0442\u0440\u043e\u0439\u0441\u0442\u0432\u0435 \u043f\u0440\u043e\u0441\u043c\u043e\u0442\u0440 PDF \u043d\u0435\u0434\u043e\u0441\u0442\u0443\u043f\u0435\u043d. \u0421\u043e\u0445\u0440\u0430\u043d\u0438\u0442\u0435 \u0434\u043e\u043a\u0443\u043c\u0435\u043d\u0442 \u0438 \u043e\u0442\u043a\u0440\u043e\u0439\u0442\u0435 \u0435\u0433\u043e \u0432 \u00ab\u0424\u0430\u0439\u043b\u0430\u0445\u00bb"
                            else -> throw androidx.fragment.app.d0_2()
                        }
                        x6.x_2(message)
                    }
                    else -> throw androidx.fragment.app.d0_2()
                }
                target.setValue(viewerState)
                ka.z_2.a
            }

            21 -> {
                val pressed = (p1 as y.j_2).d
                when (label) {
                    0 -> {
                        b7.o_2.s0(result)
                        // The pressed flag is true only while the block runs. It is reset on
                        // normal completion and when the block or its resumed result fails.
                        val scope = p0 as y.n1_2
                        pressed.setValue(true)
                        try {
                            val block = p2 as za.p_2<Any?, Any?, Any?>
                            label = 1
                            if (block.invoke(scope, this) === suspended) return suspended
                        } catch (t: Throwable) {
                            pressed.setValue(false)
                            throw t
                        }
                    }
                    1 -> try {
                        b7.o_2.s0(result)
                    } catch (t: Throwable) {
                        pressed.setValue(false)
                        throw t
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                pressed.setValue(false)
                ka.z_2.a
            }

            22 -> {
                when (label) {
                    0 -> {
                        b7.o_2.s0(result)
                        val state = p0 as y.j_2
                        val scrollScope = state.c
                        val dragHandle = state.b
                        val priority = p1 as w.b1_2
                        val block = p2 as za.p_2<Any?, Any?, Any?>
                        // The press-tracking body is a case 21 worker with no completion, so it
                        // only takes effect once started through invoke.
                        val pressTracking = ContinuationWorker(state, block, null, 21)
                        label = 1
                        if (lb.d0_2.j(w.e1_2(priority, scrollScope, pressTracking, dragHandle, null), this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> b7.o_2.s0(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                ka.z_2.a
            }

            23 -> {
                val owner = p1 as y.l_2
                when (label) {
                    0 -> {
                        b7.o_2.s0(result)
                        // This follows the same rule as case 21: owner.d is true only while the
                        // block runs and is reset on every exit path.
                        val scope = p0 as y.k
                        owner.d.setValue(true)
                        try {
                            val block = p2 as y.z2_2
                            label = 1
                            if (block.invoke(scope, this) === suspended) return suspended
                        } catch (t: Throwable) {
                            owner.d.setValue(false)
                            throw t
                        }
                    }
                    1 -> try {
                        b7.o_2.s0(result)
                    } catch (t: Throwable) {
                        owner.d.setValue(false)
                        throw t
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                owner.d.setValue(false)
                ka.z_2.a
            }

            24 -> {
                when (label) {
                    0 -> {
                        b7.o_2.s0(result)
                        val scope = p0 as y.e2_2
                        val handler = p1 as y.k0_2
                        val owner = p2 as y.g2_2
                        // The handler receives an action bound to this scope and owner.
                        val action = t6.k(26, scope, owner)
                        label = 1
                        if (handler.invoke(action, this) === suspended) return suspended
                    }
                    1 -> b7.o_2.s0(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                ka.z_2.a
            }

            // Cases 25 to 28 are handled by the helper methods above. Their construction differs
            // from the other cases.
            25 -> resumeWithState(result)
            26 -> resumeWithTimestamp(result)
            27 -> resumeSequential(result)
            28 -> resumeWithGate(result)

            else -> {
                val viewModel = p0 as z8.f0_2
                val uiState = viewModel.f
                val response: Any?
                val target: ob.t0_2
                when (label) {
                    0 -> {
                        b7.o_2.s0(result)
                        val api = viewModel.a
                        val request = p2 as CreateRemnantReceiptRequest
                        // The state flow is saved in p1 so the update still has its target after
                        // the request suspends.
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
                val updated = when (outcome) {
                    is b7.j_2 -> {
                        // This cast checks that the success carries a Remnant. The value itself is
                        // not used.
                        outcome.a as Remnant
                        z8.c0_2.a(
                            uiState.getValue() as z8.c0_2, null, null, false, null, null, null, null, null,
                            null, false, null, 3071,
                        )
                    }
                    is b7.i_2 -> {
                        val failure = outcome.a
                        val current = uiState.getValue() as z8.c0_2
                        // The fixed message applies only to a b7.d_2 with status 400 whose code
                        // differs from "INVALID_QUANTITY". Every other failure uses the text from
                        // p3.x_2.H.
                        val message = if (failure is b7.d_2 && failure.a == 400 && failure.b != "INVALID_QUANTITY") {
                            "\u0414\u043b\u0438\u043d\u0430 \u2014 \u043e\u0442 1 \u0434\u043e 100 000 \u043c\u043c. \u041a\u043e\u043b\u0438\u0447\u0435\u0441\u0442\u0432\u043e \u2014 \u0446\u0435\u043b\u043e\u0435 \u0447\u0438\u0441\u043b\u043e \u0431\u043e\u043b\u044c\u0448\u0435 \u043d\u0443\u043b\u044f"
                        } else {
                            p3.x_2.H(failure)
                        }
                        z8.c0_2.a(current, null, null, false, null, null, null, null, null, null, false, message, 5119)
                    }
                    else -> throw androidx.fragment.app.d0_2()
                }
                target.h(updated)
                ka.z_2.a
            }
        }
    }
}
