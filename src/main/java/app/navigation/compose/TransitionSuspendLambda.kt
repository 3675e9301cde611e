/*
 * Coroutine bodies that move transition state, one per kind. Kind 0 either seeks the y0_2 holder
 * by a positive fraction or, at fraction zero, runs n0_2.a with an s0_2 block that carries it to
 * the target entry. Kind 1 awaits frames with a q1_2 callback for as long as its scope is active.
 * Kind 2 animates an animatable toward a target value with a spec. Each body is a state machine on
 * label: 0 starts the work, each higher value resumes after the suspension that set it, and any
 * unexpected label throws.
 */
package app.navigation.compose

import app.mapping3.n0_2
import app.mapping3.q1_2
import app.mapping3.s0_2
import app.mapping3.s1_2
import app.mapping3.y0_2

/** Three coroutine bodies share this class; [kind] selects the one that runs. */
class TransitionSuspendLambda : qa.i_2, za.p_2 {
    /**
     * Set just before each suspension point so invokeSuspend knows where to resume.
     */
    var label: Int = 0
    val kind: Int
    /**
     * The fraction for kind 0, the target value for kind 2, and for kind 1 the scale saved across
     * a frame wait.
     */
    var delay: Float = 0.0f
    /**
     * The y0_2 state for kind 0, the coroutine scope for kind 1 (set by create from its value),
     * and c2.a_2 for kind 2.
     */
    var holder: Any? = null
    val entry: Any?

    constructor(delay: Float, holder: y0_2, entry: b5.j_2, completion: oa.c_2) : super(2, completion) {
        kind = 0
        this.delay = delay
        this.holder = holder
        this.entry = entry
    }

    constructor(holder: c2.a_2, delay: Float, entry: u.j_2, completion: oa.c_2) : super(2, completion) {
        kind = 2
        this.holder = holder
        this.delay = delay
        this.entry = entry
    }

    constructor(entry: s1_2, completion: oa.c_2) : super(2, completion) {
        kind = 1
        this.entry = entry
    }

    override fun create(value: Any?, completion: oa.c_2): oa.c_2 {
        when (kind) {
            0 -> return TransitionSuspendLambda(delay, holder as y0_2, entry as b5.j_2, completion)
            1 -> {
                val lambda = TransitionSuspendLambda(entry as s1_2, completion)
                lambda.holder = value
                return lambda
            }
            else -> return TransitionSuspendLambda(holder as c2.a_2, delay, entry as u.j_2, completion)
        }
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        val kind = this.kind
        val scope = o as lb.a0_2
        val completion = o1 as oa.c_2
        when (kind) {
            // Each kind starts a fresh instance bound to the completion and returns its result or
            // the suspended marker.
            0 -> return (create(scope, completion) as TransitionSuspendLambda).invokeSuspend(ka.z_2.a)
            1 -> return (create(scope, completion) as TransitionSuspendLambda).invokeSuspend(ka.z_2.a)
            else -> return (create(scope, completion) as TransitionSuspendLambda).invokeSuspend(ka.z_2.a)
        }
    }

    override fun invokeSuspend(o: Any?): Any? {
        when (kind) {
            0 -> {
                val state = holder as y0_2
                val fraction = delay
                val suspended: Any? = pa.a_2.COROUTINE_SUSPENDED
                val label = this.label
                val unit = ka.z_2.a
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        b7.o_2.s0(o)
                        return unit
                    }
                    b7.o_2.s0(o)
                } else {
                    b7.o_2.s0(o)
                    // Example: fraction 0.4 calls y and then returns, fraction 0 moves to the
                    // target entry below, and a negative fraction does neither.
                    if (fraction > 0.0f) {
                        this.label = 1
                        if (state.y(fraction, state.b.value, this) == suspended) {
                            return suspended
                        }
                    }
                }
                if (fraction == 0.0f) {
                    val target = entry as b5.j_2
                    this.label = 2
                    val transition = state.e
                    // Nothing to do when there is no transition or it already rests on the target.
                    if (transition != null && !(state.c.value == target && state.b.value == target)) {
                        if (n0_2.a(state.k, s0_2(state, target, transition, null), this) == suspended) {
                            return suspended
                        }
                    }
                }
                return unit
            }
            1 -> {
                val suspended: Any? = pa.a_2.COROUTINE_SUSPENDED
                val label = this.label
                val scale: Float
                val scope: lb.a0_2
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // Resuming after a frame restores scale and scope from delay and holder, which
                    // is why the loop stores them before suspending.
                    scale = delay
                    scope = holder as lb.a0_2
                    b7.o_2.s0(o)
                } else {
                    b7.o_2.s0(o)
                    scope = holder as lb.a0_2
                    // The scale is read from the scope's context only on the first start.
                    scale = u.d_2.k(scope.coroutineContext)
                }
                // Keeps requesting frames while the scope is active.
                while (lb.d0_2.t(scope)) {
                    val transition = entry as s1_2
                    // A new q1_2 callback with the same scale is built for every frame.
                    val frame = q1_2(transition, scale)
                    holder = scope
                    delay = scale
                    this.label = 1
                    if (b1.u_2.v(context).a(frame, this) == suspended) {
                        return suspended
                    }
                }
                return ka.z_2.a
            }
            else -> {
                val suspended: Any? = pa.a_2.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    b7.o_2.s0(o)
                } else {
                    b7.o_2.s0(o)
                    val animatable = (holder as c2.a_2).c as u.c_2
                    val target = delay
                    val spec = entry as u.j_2
                    this.label = 1
                    // Label 1 is set first, so resuming with label 1 skips straight to the finish.
                    if (u.c_2.c(animatable, target, spec, null, this, 12) == suspended) {
                        return suspended
                    }
                }
                return ka.z_2.a
            }
        }
    }
}
