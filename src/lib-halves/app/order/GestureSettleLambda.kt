// Library cases cut out of src/main/java/app/order/GestureSettleLambda.kt (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them (compose-foundation's
// detectDragGestures body, variant 1, and detectTapGestures' press-and-tap body, variant 2, with its constructor).
    constructor(
        scope: lb.a0_2,
        onPress: za.q<*, *, *, *>,
        onTap: za.l_2<*, *>,
        pressScope: y.k1_2,
        completion: oa.c_2<*>?
    ) : this(scope, onPress as qa.i_2, onTap, pressScope, completion, 2)
    // create
        val lambda = when (variant) {
            0 -> GestureSettleLambda(owner, first, second, third, completion, 0)
            1 -> GestureSettleLambda(owner, first, second, third, completion, 1)
            else -> GestureSettleLambda(
                owner as lb.a0_2,
                first as za.q<*, *, *, *>,
                second as za.l_2<*, *>,
                third as y.k1_2,
                completion
            )
    // invokeSuspend
        return when (variant) {
            0 -> settleFirst(result)
            1 -> settleSecond(result)

    /**
     * Drag. It waits for a down, then for touch slop, then follows the drag. It calls second when
     * the drag loop reports true and third otherwise.
     */
    private fun settleSecond(result: Any?): Any? {
        val onDrag = first as za.p_2<Any?, Any?, Any?>
        val suspended = pa.a_2.COROUTINE_SUSPENDED
        val outcome: Any?
        if (label == 3) {
            b7.o_2.s0(result)
            outcome = result
        } else {
            val overSlopRef: kotlin.jvm.internal.v_2
            val scope: m2.j0_2
            val slopResult: Any?
            if (label == 2) {
                overSlopRef = savedValue as kotlin.jvm.internal.v_2
                scope = scopeValue as m2.j0_2
                b7.o_2.s0(result)
                slopResult = result
            } else {
                val downResult: Any?
                when (label) {
                    0 -> {
                        b7.o_2.s0(result)
                        scope = scopeValue as m2.j0_2
                        label = 1
                        downResult = y.q2_2.c(scope, this, 2)
                        if (downResult === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        scope = scopeValue as m2.j0_2
                        b7.o_2.s0(result)
                        downResult = result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val down = downResult as m2.w_2
                overSlopRef = kotlin.jvm.internal.v_2()
                val pointerId = down.a
                val pointerType = down.i
                // The slop callback writes the distance past slop into overSlopRef, which is read
                // after the slop wait resumes.
                val onSlop = pb.t_2(19, overSlopRef)
                savedValue = overSlopRef
                label = 2
                slopResult = y.f0_2.e(scope, pointerId, pointerType, onSlop, this)
                if (slopResult === suspended) {
                    return suspended
                }
            }
            // A null change means slop was never reached, so no drag callbacks run.
            val change = slopResult as m2.w_2? ?: return ka.z_2.a
            val onDragStart = owner as za.l_2<Any?, Any?>
            onDragStart.invoke(y1.a_2(change.c))
            val overSlop = overSlopRef.i
            // The first onDrag call carries the distance already travelled past slop, so that
            // movement is not lost.
            onDrag.invoke(change, overSlop)
            val pointerId = change.a
            val dragHandler = u.f1_2(1, onDrag)
            scopeValue = null
            savedValue = null
            label = 3
            outcome = y.f0_2.i(scope, pointerId, dragHandler, this)
            if (outcome === suspended) {
                return suspended
            }
        }
        if (outcome as Boolean) {
            (second as za.a_2<*>).invoke()
        } else {
            (third as za.a_2<*>).invoke()
        }
        return ka.z_2.a
    }

    /**
     * Press and tap. The reset job is launched before waiting for the down, and a press handler
     * launched later is passed that job.
     */
    private fun settleThird(result: Any?): Any? {
        val scope = owner as lb.a0_2
        val pressScope = third as y.k1_2
        val suspended = pa.a_2.COROUTINE_SUSPENDED
        val pressJob: lb.e1_2
        val upResult: Any?
        if (label == 2) {
            pressJob = scopeValue as lb.e1_2
            b7.o_2.s0(result)
            upResult = result
        } else {
            val resetJob: lb.v1_2
            val pointerScope: m2.j0_2
            val downResult: Any?
            when (label) {
                0 -> {
                    b7.o_2.s0(result)
                    pointerScope = scopeValue as m2.j0_2
                    resetJob = lb.d0_2.w(scope, null, y.l2_2(pressScope, null, 0), 1)
                    savedValue = resetJob
                    label = 1
                    downResult = y.q2_2.c(pointerScope, this, 3)
                    if (downResult === suspended) {
                        return suspended
                    }
                }
                1 -> {
                    resetJob = savedValue as lb.v1_2
                    pointerScope = scopeValue as m2.j0_2
                    b7.o_2.s0(result)
                    downResult = result
                }
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            val down = downResult as m2.w_2
            // The down is consumed before any handler runs.
            down.a()
            val onPress: Any? = first
            // The y.q2_2.a sentinel means no press handler, so nothing is launched for the press.
            if (onPress !== y.q2_2.a) {
                y.q2_2.g(scope, resetJob, n9.i4_2(onPress as za.q<*, *, *, *>, pressScope, down, null))
            }
            // The reset job is parked in scopeValue for the resume at label 2.
            scopeValue = resetJob
            savedValue = null
            label = 2
            upResult = y.q2_2.i(pointerScope, m2.o_2.Main, this)
            if (upResult === suspended) {
                return suspended
            }
            pressJob = resetJob
        }
        val up = upResult as m2.w_2?
        if (up == null) {
            y.q2_2.g(scope, pressJob, y.k2_2(pressScope, null, 0))
        } else {
            up.a()
            y.q2_2.g(scope, pressJob, y.k2_2(pressScope, null, 1))
            val onTap = second as za.l_2<Any?, Any?>
            onTap.invoke(y1.a_2(up.c))
        }
        return ka.z_2.a
    }
