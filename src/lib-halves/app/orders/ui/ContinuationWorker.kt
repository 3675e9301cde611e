// Library cases cut out of src/main/java/app/orders/ui/ContinuationWorker.kt (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them (kotlinx-coroutines flows and joins,
// compose-foundation pointer input, scrolling and animation bodies, coil image loading).

    constructor(job: lb.e1_2, block: za.p_2<Any?, Any?, Any?>, completion: oa.c_2<Any?>?) : super(2, completion) {
        // caseIndex 27 routes invokeSuspend to resumeSequential, which reads the job from p1 and
        // the block from p2. The create path then puts the scope into p0 with also, so p0 is unset
        // until that runs.
        caseIndex = 27
        p1 = job
        p2 = block as qa.i_2
    }

    constructor(
        block: za.q<Any?, Any?, Any?, Any?>,
        pointer: y.k1_2,
        event: m2.w_2,
        completion: oa.c_2<Any?>?,
    ) : super(2, completion) {
        // caseIndex 26 routes to resumeWithTimestamp, which reads the block from p0, the pointer
        // from p1 and the event from p2. No receiver value is stored afterwards.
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
                // label becomes 1 before job.C is awaited. A resume after suspension then enters
                // branch 1 and reads the scope back from p0.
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
        // p0 is cleared before the final call, so the frame no longer holds the scope. Label 2
        // means a later resume only checks the result and returns Unit.
        p0 = null
        label = 2
        if ((block as za.p_2<Any?, Any?, Any?>).invoke(scope, this) === suspended) return suspended
        return ka.z_2.a
    }

    /**
     * Stores the scope from p0 into the owner's k_2 before invoking the block with owner.l. The
     * block therefore always runs after the owner holds the new scope. Label 1 only checks the
     * resumed result.
     */
    private fun resumeWithState(result: Any?): Any? {
        val suspended = pa.a_2.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                b7.o_2.s0(result)
                val scope = p0 as y.n1_2
                val owner = p1 as y.g2_2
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

    /**
     * Converts the event's c value to a y1.a_2, then invokes the three-argument block with the
     * pointer, that value and this continuation. A resume at label 1 only checks the result.
     */
    private fun resumeWithTimestamp(result: Any?): Any? {
        val suspended = pa.a_2.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                b7.o_2.s0(result)
                val block = p0 as qa.i_2
                val pointer = p1 as y.k1_2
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

    /**
     * First hands y.z2_2(state, null) to lb.d0_2.w in the scope without awaiting it. It then
     * awaits y.r2_2.j on the pointer scope with a handler built from the same state and scope.
     */
    private fun resumeWithGate(result: Any?): Any? {
        val state = p2 as y.a3_2
        val suspended = pa.a_2.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                b7.o_2.s0(result)
                val scope = p0 as lb.a0_2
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

    // create
            3 -> ContinuationWorker(p0 as u.c_2, p1 as b1.f1_2, p2 as b1.f1_2, continuation, 3)
            /**
             * Cases that end with also { it.p0 = value } receive the receiver value in p0 after
             * construction. Their invokeSuspend branches read the scope from p0 at label 0; the
             * other cases never read a receiver there.
             */
            4 -> ContinuationWorker(p1 as ob.g_2, p2 as pb.e_2, continuation, 4).also { it.p0 = value }
            5 -> ContinuationWorker(p1 as ob.l_2, p2 as ob.g_2, continuation, 5).also { it.p0 = value }
            6 -> ContinuationWorker(p1 as q0.j_2, p2 as r0.e_2, continuation, 6)
            8 -> ContinuationWorker(p1 as s5.t_2, p2 as g6.h_2, continuation, 8).also { it.p0 = value }
            9 -> ContinuationWorker(p1 as u.s1_2, p2 as b1.f1_2, continuation, 9).also { it.p0 = value }
            10 -> ContinuationWorker(p2 as nb.m_2, continuation, 10)
            11 -> ContinuationWorker(p1 as t5.h_2, p2 as t5.b_2, continuation, 11)
            12 -> ContinuationWorker(p2 as u.y0_2, continuation, 12)
            13 -> ContinuationWorker(p1 as b1.d3_2, p2 as u.c_2, continuation, 13).also { it.p0 = value }
            14 -> ContinuationWorker(p0 as oa.h_2, p1 as ob.f_2, p2 as b1.x1_2, continuation, 14)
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
            /**
             * Case 26 uses the four-argument constructor, which sets caseIndex 26 itself, so no
             * index is passed here.
             */
            26 -> ContinuationWorker(
                (p0 as qa.i_2) as za.q<Any?, Any?, Any?, Any?>,
                p1 as y.k1_2,
                p2 as m2.w_2,
                continuation,
            )
            /**
             * Case 27 also uses its dedicated constructor, then sets p0 to the receiver that
             * resumeSequential reads as the scope.
             */
            27 -> ContinuationWorker(p1 as lb.e1_2, (p2 as qa.i_2) as za.p_2<Any?, Any?, Any?>, continuation)
                .also { it.p0 = value }
            28 -> ContinuationWorker(p1 as m2.a0_2, p2 as y.a3_2, continuation, 28).also { it.p0 = value }
    // invokeSuspend
            3 -> {
                val animatable = p0 as u.c_2
                val expanded = p1 as b1.f1_2
                when (label) {
                    0 -> {
                        b7.o_2.s0(result)
                        // Only when expanded is true is f called first, with the larger of the
                        // current value and 3250. For example, a current value of 3000 becomes
                        // 3250, while 3400 stays 3400.
                        if (expanded.getValue() as Boolean) {
                            val start = Math.max((animatable.d() as Number).toFloat(), 3250.0f)
                            label = 1
                            if (animatable.f(start, this) === suspended) return suspended
                        }
                    }
                    1 -> b7.o_2.s0(result)
                    2 -> {
                        b7.o_2.s0(result)
                        (p2 as b1.f1_2).setValue(true)
                        return ka.z_2.a
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // remaining is the distance left to 3750; for example, 3250 leaves 500. When
                // expanded, bb.a_2.p0 gets 220 instead, whatever the distance.
                val remaining = 3750.0f - (animatable.d() as Number).toFloat()
                val duration = bb.a_2.p0(if (expanded.getValue() as Boolean) 220.0f else remaining)
                val target = p0 as u.c_2
                val spec = u.d_2.o(duration, 2, u.x_2.b)
                label = 2
                // With label 2, a resume after suspension sets p2 to true in its own branch. That
                // gives the same end state as the non-suspended path below.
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
                        // The channel is produced from p2 in the scope. p0 is cleared before
                        // ob.k0_2.i is awaited, so a suspended frame keeps only the collector and
                        // channel.
                        val channel = (p2 as pb.e_2).f(scope)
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
                        p0 = null
                        label = 1
                        // The block receives the scope and collector, and its return value is
                        // ignored. p0 is cleared first for the same reason as in case 4.
                        if (block.invoke(scope, collector, this) === suspended) return suspended
                    }
                    1 -> b7.o_2.s0(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                ka.z_2.a
            }

            6 -> {
                val node = p1 as q0.j_2
                // failure and completed record where the body stopped: a caught throwable, a
                // finished action, or neither. They decide whether the action still runs and which
                // end-hook path follows.
                var failure: Throwable? = null
                var completed = false
                when (label) {
                    0 -> {
                        b7.o_2.s0(result)
                        try {
                            // node.z is an optional start hook. When it is null, control goes
                            // straight to the action with label still 0.
                            val onStart = node.z
                            if (onStart != null) {
                                label = 1
                                if ((onStart as za.l_2<Any?, Any?>).invoke(this) === suspended) return suspended
                            }
                        } catch (t: Throwable) {
                            failure = t
                        }
                    }
                    // Label 1 resumes after the start hook. An exception rethrown by s0 is caught
                    // as the failure, so the end hook still runs before it propagates.
                    1 -> try {
                        b7.o_2.s0(result)
                    } catch (t: Throwable) {
                        failure = t
                    }
                    // Label 2 resumes after the action and marks it completed, so the block below
                    // does not run it again.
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
                // The action runs only when the start hook did not fail and the action has not
                // completed. For example, resuming at label 2 sets completed, so this block is
                // skipped.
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
                        // The failure is kept in p0, so the label 4 branch can rethrow it after
                        // the end hook resumes from a suspension.
                        p0 = failure
                        label = 4
                        if (onEndAfterFailure.invoke(this) === suspended) return suspended
                    }
                    throw failure
                }
                // On success the end hook runs under label 3, whose resume branch returns Unit
                // directly.
                val onEnd = node.A
                if (onEnd != null) {
                    label = 3
                    if (onEnd.invoke(this) === suspended) return suspended
                }
                ka.z_2.a
            }

            8 -> {
                val request = p2 as g6.h_2
                val loader = p1 as s5.t_2
                when (label) {
                    0 -> {
                        b7.o_2.s0(result)
                        val scope = p0 as lb.a0_2
                        // The request is registered through s5.o_2.d, together with the result of
                        // lb.d0_2.f on the loader's context value. The job taken from that is then
                        // awaited.
                        val job = s5.o_2.d(
                            request,
                            lb.d0_2.f(scope, loader.a.c.getValue() as oa.h_2, s5.r_2(loader, request, null, 1), 2),
                        ).getJob()
                        p0 = null
                        label = 1
                        // The value of job.J is not compared to the suspension marker. It becomes
                        // the branch's value, and therefore the case's result, as it stands.
                        job.J(this)
                    }
                    1 -> {
                        b7.o_2.s0(result)
                        // After a resume, the awaited value itself is the case's result.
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
                        // The flow from b1.u_2.G(b3.c_2(10, state)) is collected by a c5.z_2 built
                        // from scope, state and target. This case finishes only when collect
                        // returns.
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
                // On first entry the channel comes from p2. On a resume at label 1 it is read back
                // from p0, where it is saved before every suspension.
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
                        // The iterator is created once. p0 and p1 are saved before every hasNext
                        // call, so the loop can continue after any suspension.
                        val created = nb.b_2(channel as nb.m_2)
                        iterator = created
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
                    while (hasNext as Boolean) {
                        val current = iterator as nb.b_2
                        iterator = current
                        current.c() as ka.z_2
                        // Each received element resets t2.m1_2.b to false before the
                        // pending-modification check.
                        t2.m1_2.b.set(false)
                        // Global snapshot changes are applied only when something was modified.
                        val pending = synchronized(q1.k.c) {
                            val modified = q1.k.j.h
                            modified != null && modified.h()
                        }
                        // q1.k.a runs after the synchronized block ends, so the lock is held only
                        // for the check.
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
                    // On any failure, the channel and the throwable go to a.a_2.P before the
                    // throwable is rethrown. A normal loop exit calls channel.cancel(null)
                    // instead.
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
                        // With an interceptor present, the request is built with true and the
                        // intercepted result goes straight to t5.h_2.h; label 1 covers the
                        // suspended path. Without one, the request is built with false and run by
                        // the loader.
                        val interceptor = painter.y
                        if (interceptor != null) {
                            val request = t5.h_2.g(painter, input.b, true)
                            val loader = input.a
                            label = 1
                            val intercepted = interceptor.a(loader, request, this)
                            if (intercepted === suspended) return suspended
                            t5.h_2.h(painter, intercepted as t5.g_2)
                            return ka.z_2.a
                        }
                        val request = t5.h_2.g(painter, input.b, false)
                        val loader = input.a
                        // painter is saved in p0 so that label 2 can read it back as target after
                        // the loader suspends.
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
                // A g6.q result always yields a painter from t5.j_2.b. A g6.d_2 result yields one
                // only when its image is non-null, and null otherwise. Any other result type
                // throws.
                val imageState: t5.g_2 = when (imageResult) {
                    is g6.q -> {
                        val resultPainter = t5.j_2.b(imageResult.a, imageResult.b.a, target.x)
                        t5.f_2(resultPainter, imageResult)
                    }
                    is g6.d_2 -> {
                        val image = imageResult.a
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
                        // The mutex is acquired with f. It is saved in p0 and the animation in p1,
                        // so both survive a suspension while waiting for the lock.
                        if (mutex.f(this) === suspended) return suspended
                    }
                    1 -> {
                        animation = p1 as u.y0_2
                        mutex = p0 as vb.c_2
                        b7.o_2.s0(result)
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // While the lock is held, d takes the current value of b, and a pending waiter in
                // i is resumed with that value and then cleared. The finally block releases the
                // mutex through h(null), even if the waiter throws.
                try {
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
                        // Collects the flow from b1.u_2.G(c5.x_2(state, 2)) with a k0.b1_2
                        // collector built from the animatable and the scope. The case finishes
                        // when collection ends.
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
                        // When the context equals oa.i_2.i, the flow is collected in this
                        // coroutine under label 1. Any other context runs a b1.c3_2 block through
                        // lb.d0_2.F under label 2. Both labels share one resume branch.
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

            18 -> {
                when (label) {
                    0 -> {
                        b7.o_2.s0(result)
                        val interactions = p0 as a0.k
                        val interaction = p1 as a0.l_2
                        label = 1
                        // The interaction is passed to interactions.a, and only after that
                        // completes is the handle disposed. A null handle skips disposal.
                        if (interactions.a(interaction, this) === suspended) return suspended
                    }
                    1 -> b7.o_2.s0(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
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
                        // Matches case 18, except that it carries the a0.j_2 interaction type.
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
                        // The document is processed by lb.d0_2.F on sb.d_2.j with x6.a_2. target
                        // is kept in p0 so it survives the suspension.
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
                        // For an x6.c0_2 outcome, the ordinal of outcome.a picks one of three
                        // fixed messages, and any ordinal above 2 throws. An x6.d0_2 outcome maps
                        // to x6.z_2 with its value; any other outcome type throws.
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
                // Both outcome kinds end with target set to the built viewer state.
                target.setValue(viewerState)
                ka.z_2.a
            }

            21 -> {
                val pressed = (p1 as y.j_2).d
                when (label) {
                    0 -> {
                        b7.o_2.s0(result)
                        val scope = p0 as y.n1_2
                        // pressed is true while the block runs. It is reset to false after normal
                        // completion and in both catch branches, so a throw during the call or on
                        // resume does not leave it set.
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
                        // Builds a case 21 worker over state and block with a null completion. It
                        // is passed, together with priority, scrollScope and dragHandle, into
                        // w.e1_2 and run through lb.d0_2.j.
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
                        val scope = p0 as y.k
                        // Uses the same pattern as case 21, on owner.d: true while the y.z2_2
                        // block runs, and false after success or any throw.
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
                        // The handler is invoked with t6.k(26, scope, owner) as its argument. A
                        // resume at label 1 only checks the result.
                        val action = t6.k(26, scope, owner)
                        label = 1
                        if (handler.invoke(action, this) === suspended) return suspended
                    }
                    1 -> b7.o_2.s0(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                ka.z_2.a
            }

            /**
             * Cases 25 to 28 delegate to the helper methods above. Each helper keeps its own label
             * sequence in the shared label field.
             */
            25 -> resumeWithState(result)
            26 -> resumeWithTimestamp(result)
            27 -> resumeSequential(result)
            28 -> resumeWithGate(result)
