// Library cases cut out of src/main/java/app/flow/DispatchingSuspendLambda.kt (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them.
import android.view.View
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.job
import kotlinx.coroutines.launch

// ...
    constructor(
        pointerScope: m2.a0_2,
        onGesture: suspend (Any?, Any?) -> Any?,
        onEvent: (Any?) -> Any?,
        gestureState: y.k1_2,
    ) : this(12, pointerScope, null, onGesture, onEvent, gestureState)

    /**
     * Stores block in the fifth slot under case 1 and leaves the other four slots null, so the
     * case-1 branch reads it back as the function whose result it emits.
     */
    constructor(block: () -> Any?) : this(1, null, null, null, null, block)

    /**
     * Places target in the second slot, state in the fourth and transition in the fifth, which is
     * where the case-10 branch reads them back.
     */
    constructor(state: u.y0_2, target: Any?, transition: u.s1_2) :
        this(10, null, target, null, state, transition)

    /**
     * Reads the lifecycle from first, the minimum state from third, and builds the block from the
     * fourth slot's context, the fifth slot's flow and the receiver. The block is built before the
     * state check, but no coroutine starts until both checks pass. The method returns Unit whether
     * or not work ran.
     */
    private suspend fun runRepeatOnLifecycle(receiver: Any?): Any? {
        val producer = receiver as x1_2
        val lifecycle = first as androidx.lifecycle.q
        val minState = third as androidx.lifecycle.p_2
        val block = n9.i4_2(fourth as CoroutineContext, fifth as Flow<Any?>, producer, null, 14)
        if (minState == androidx.lifecycle.p_2.INITIALIZED) {
            throw IllegalArgumentException("repeatOnLifecycle cannot start work with the INITIALIZED lifecycle state.")
        }
        // If the lifecycle's state c is already DESTROYED, nothing is launched and the method
        // returns Unit at once.
        if ((lifecycle as androidx.lifecycle.x_2).c != androidx.lifecycle.p_2.DESTROYED) {
            coroutineScope(a8.c0_2(lifecycle, minState, block, null, 2))
        }
        return Unit
    }

            /**
             * Case 0 claims the recomposer for the receiver's Job and registers an observer and a
             * handle. It adds info to a shared ordered set and runs a child scope until that scope
             * finishes. The finally block then undoes the claim. The checks run in a fixed order:
             * a stored close cause is rethrown first, then a ShuttingDown or earlier state is
             * refused, then a second runner is refused.
             */
            0 -> {
                val job = (receiver as CoroutineScope).coroutineContext.job
                val recomposer = third as k2_2
                // The close-cause check, the state check, the running-job check and the assignment
                // to d share one lock. Two callers therefore cannot both see d as null and both
                // claim the recomposer.
                synchronized(recomposer.c) {
                    val closeCause = recomposer.e
                    if (closeCause != null) {
                        throw closeCause
                    }
                    // compareTo <= 0 holds for ShuttingDown and for every enum constant ordered
                    // before it.
                    if ((recomposer.u.value as f2_2).compareTo(f2_2.ShuttingDown) <= 0) {
                        throw IllegalStateException("Recomposer shut down")
                    }
                    if (recomposer.d != null) {
                        throw IllegalStateException("Recomposer already running")
                    }
                    // The job is recorded so the finally block can tell whether the claim is still
                    // its own.
                    recomposer.d = job
                    if (recomposer.y() != null) {
                        p_2.a("called outside of runRecomposeAndApplyChanges")
                    }
                }
                val observer = o_2(3, recomposer)
                q1.k.e(q1.k.a)
                synchronized(q1.k.c) {
                    q1.k.h = q1.k.h.plus(observer)
                }
                val handle = b.d0_2(observer)
                val info = recomposer.y
                // Adds the info to the ordered set of running recomposers with a compare-and-set loop.
                while (true) {
                    val current = k2_2.z.value
                    var updated = current as k1.b_2<Any?>
                    val endOfChain = l1.b_2.a
                    val links = updated.k
                    // If info is already linked, updated stays identical to current and the
                    // identity test below exits without writing, so duplicates are never added.
                    if (!links.containsKey(info)) {
                        // In an empty set, info becomes both head i and tail j, with both links
                        // pointing at endOfChain. Otherwise the old tail's next link becomes info,
                        // info links back to it, and info becomes the tail. For example, adding B
                        // to {A} gives head A, tail B, A→(end, B) and B→(A, end).
                        updated = if (updated.isEmpty()) {
                            k1.b_2(info, info, links.a(info, k1.a_2(endOfChain, endOfChain)))
                        } else {
                            val last = updated.j
                            val lastLinks = links.get(last)!! as k1.a_2
                            k1.b_2(
                                updated.i,
                                info,
                                links.a(last, k1.a_2(lastLinks.a, info)).a(info, k1.a_2(last, endOfChain)),
                            )
                        }
                    }
                    // If another thread replaced z's value after it was read, g fails and the loop
                    // rebuilds updated from the fresh value.
                    if (current === updated || k2_2.z.g(current, updated)) {
                        break
                    }
                }
                try {
                    // D() is read under the same lock. Then s(scope, null) is called on every b2_2
                    // item with a non-null a, in each returned composition's n.k.
                    val compositions = synchronized(recomposer.c) {
                        recomposer.D()
                    }
                    for (index in 0 until compositions.size) {
                        for (item in (compositions[index] as t_2).n.k) {
                            val scope = item as? b2_2
                            if (scope != null) {
                                scope.a?.s(scope, null)
                            }
                        }
                    }
                    // The coroutine suspends until this child scope completes. The finally block
                    // runs on normal completion, failure or cancellation.
                    coroutineScope(a8.z_2(fourth as j2_2, fifth as e_2, null, 10))
                } finally {
                    handle.b()
                    synchronized(recomposer.c) {
                        // d is cleared only if it still holds this job, so a claim made since by
                        // another job is not wiped.
                        if (recomposer.d === job) {
                            recomposer.d = null
                        }
                        if (recomposer.y() != null) {
                            p_2.a("called outside of runRecomposeAndApplyChanges")
                        }
                    }
                    f_2.b(recomposer.y)
                }
                Unit
            }
            /**
             * Case 1 emits G's result once. After each receive on changes it recomputes and emits
             * only when the result is unequal to the last emitted one. For example, the values 3,
             * 3, 5 emit 3 and then 5. The loop never returns normally; it ends only through an
             * exception, which the catch block handles.
             */
            1 -> {
                val block = fifth as () -> Any?
                val collector = receiver as FlowCollector<Any?>
                val reader = a3.l_2(2, false)
                reader.j = s2_2()
                val changes = gb.z_2.K(1, 6, null)
                try {
                    var last = reader.G(changes, block)
                    collector.emit(last)
                    while (true) {
                        changes.receive()
                        val next = reader.G(changes, block)
                        if (next != last) {
                            collector.emit(next)
                            last = next
                        }
                    }
                } catch (e: Throwable) {
                    // Before rethrowing, the manager in j gets l(changes) if present. A null j
                    // reports the disposed-twice message and then reaches the !! dereference.
                    // Otherwise e() is called, and j is cleared so the reader keeps no manager.
                    val manager = reader.j as t2_2?
                    manager?.l(changes)
                    val current = reader.j as t2_2?
                    if (current == null) {
                        w1_2.b("Called dispose on a manager that has been disposed of")
                    }
                    current!!.e()
                    reader.j = null
                    throw e
                }
            }
            /**
             * Case 2 prepares the two top back-stack entries, then collects the receiver flow.
             * Afterwards it either completes the pop or, on cancellation, only clears the
             * predictive-back flag.
             */
            2 -> {
                val progress = fourth as n1_2
                val inPredictiveBack = fifth as f1_2<Any?>
                val navigator = first as c5.i_2
                val backStack = third as f1_2<Any?>
                var entry: b5.j_2? = null
                // With zero or one entries nothing is prepared and entry stays null.
                if ((backStack.value as List<*>).size > 1) {
                    progress.h(0.0f)
                    entry = (backStack.value as List<*>).lastOrNull() as b5.j_2?
                    navigator.g(entry!!)
                    // Index size - 2 is the entry just below the top. For [A, B, C], entry is C
                    // and B is passed second.
                    navigator.g((backStack.value as List<*>)[(backStack.value as List<*>).size - 2] as b5.j_2)
                }
                try {
                    (receiver as Flow<Any?>).collect(c5.z_2(backStack, inPredictiveBack, progress, 0))
                    if ((backStack.value as List<*>).size > 1) {
                        inPredictiveBack.value = false
                        navigator.e(entry!!, false)
                    }
                } catch (e: CancellationException) {
                    if ((backStack.value as List<*>).size > 1) {
                        inPredictiveBack.value = false
                    }
                }
                Unit
            }
            /**
             * Case 4 uses try/finally, so k0.w_2.q(textState) runs whether the collection ends,
             * fails or is cancelled.
             */
            4 -> {
                val textState = first as k0.a1_2
                try {
                    val flow = u_2.G(d9.q(11, second as f1_2<*>))
                    flow.collect(k0.i0_2(textState, third as i3.y_2, fourth as v0.j1_2, fifth as i3.k, 0))
                } finally {
                    k0.w_2.q(textState)
                }
                Unit
            }
            /**
             * Case 5 maps the selection position value.b through offsetMapping, then picks a
             * rectangle and passes it to requester.a.
             */
            5 -> {
                val requester = first as h0.c_2
                val value = second as i3.x_2
                val textState = (third as k0.a1_2).a
                val layout = (fourth as k0.x1_2).a
                val offsetMapping = fifth as i3.q
                val offset = offsetMapping.p(d3.q0_2.e(value.b))
                // An offset inside the text uses its own rectangle. An offset at or past the end
                // uses the last character, so with length 5 and offset 5, b(4) is used. Only
                // offset 0 on empty text reaches the fallback.
                val rect = if (offset < layout.a.a.j.length) {
                    layout.b(offset)
                } else if (offset != 0) {
                    layout.b(offset - 1)
                } else {
                    val size = k0.m1_2.b(textState.b, textState.g, textState.h)
                    // The fallback is a rectangle 1 wide at the origin. Its height is the low 32
                    // bits of the packed size.
                    y1.b_2(0.0f, 0.0f, 1.0f, (size and 0xffffffffL).toInt().toFloat())
                }
                requester.a(rect)
                Unit
            }
            /**
             * Case 8 builds the chain starting at index 0, with a flag telling whether the fifth
             * slot is non-null. The branch value is chain.b()'s result.
             */
            8 -> {
                val request = first as g6.h_2
                val chain = vc.w_2(
                    request, (second as s5.t_2).e.a, 0, request, third as h6.h_2,
                    fourth as s5.f_2, (fifth as s5.l_2?) != null,
                )
                chain.b()
            }
            /**
             * Case 9 builds a listener and session for the node's view and optionally launches a
             * coroutine when s0.e_2.a is true. It hands the session to the optional third callback
             * and stores it in holder.c before calling node.a. If node.a throws, holder.c is reset
             * to null and the exception rethrown, so the holder never keeps a session whose setup
             * failed.
             */
            9 -> {
                val holder = fourth as t0.b_2
                val node = first as t2.o0_2
                val scope = receiver as CoroutineScope
                val view: View = node.i
                val listener = t0.l_2(view)
                val session = t0.s_2(node.i, t0.a_2(fifth as t0.n_2), listener)
                if (s0.e_2.a) {
                    scope.launch(block = n9.x_2(holder, listener, null, 20))
                }
                (third as ((Any?) -> Any?)?)?.invoke(session)
                holder.c = session
                try {
                    node.a(session)
                } catch (e: Throwable) {
                    holder.c = null
                    throw e
                }
            }
            /**
             * Case 10 first re-targets the state when target differs from b's value. It then
             * compares target with d read between f and h(null), reconciling if they differ. If c
             * has not reached target, it refreshes the stored info and finishes at target.
             */
            10 -> {
                val targetVector = u.y0_2.s
                val transition = fifth as u.s1_2
                var velocity = u.y0_2.r
                val target = second
                val state = fourth as u.y0_2
                val current = state.b.value
                if (target != current) {
                    u.y0_2.r(state)
                    state.A(0.0f)
                    transition.p(target)
                    transition.n(0L)
                    state.m(current)
                    state.b.value = target
                }
                val mutex = state.j
                mutex.f()
                // h(null) sits in finally, so it runs even if reading d throws.
                val lockedTarget = try {
                    state.d
                } finally {
                    mutex.h(null)
                }
                if (target != lockedTarget) {
                    if (state.l == Long.MIN_VALUE) {
                        u_2.v(coroutineContext).a(state.o)
                    } else {
                        state.v()
                    }
                    u.y0_2.u(state)
                }
                val currentState = state.c
                val fraction = state.h
                // Nothing further happens when c already holds target.
                if (currentState.value == target) {
                    return Unit
                }
                if (fraction.g() < 1.0f) {
                    var info = state.n
                    // The info is rebuilt only when none exists or it holds a spec b. With a spec,
                    // velocity comes from spec.o, starting from info.f or the default.
                    if (info == null || info.b != null) {
                        val spec = info?.b
                        if (spec != null) {
                            val initialVelocity = info!!.f ?: velocity
                            velocity = spec.o(info.a, info.e, targetVector, initialVelocity) as u.l_2
                        } else if (info != null && info.a != 0L) {
                            val storedDuration = info.g
                            // A stored duration of Long.MIN_VALUE means unset and falls back to
                            // state.f. Dividing by 1e9 turns 500_000_000 into 0.5, giving a
                            // velocity of 2.0. A non-positive result leaves velocity unchanged.
                            val seconds = (if (storedDuration == Long.MIN_VALUE) state.f else storedDuration) / 1E9f
                            if (!(seconds <= 0.0f)) {
                                velocity = u.l_2(1.0f / seconds)
                            }
                        }
                        if (info == null) {
                            info = u.r0_2()
                        }
                        val start = info.e
                        info.b = null
                        info.c = false
                        info.d = fraction.g()
                        start.e(0, fraction.g())
                        info.g = state.f
                        val duration = info.g
                        info.a = 0L
                        info.f = velocity
                        // h holds the remaining share of the duration. With fraction 0.25 and
                        // duration 400_000_000, the value passed to q0 is 300_000_000.0.
                        info.h = bb.a_2.q0((1.0 - fraction.g()) * duration)
                        state.n = info
                    }
                }
                u.y0_2.s(state)
                state.m(target)
                u.y0_2.t(state)
                state.A(0.0f)
                Unit
            }
            /**
             * Case 11 is handled entirely by runRepeatOnLifecycle.
             */
            11 -> runRepeatOnLifecycle(receiver)
            else -> {
                // Every case number not matched above lands here, including 12 set by the first
                // constructor. It builds the block from the receiver scope and slots three to
                // five, then runs it with y.r2_2.j on the first slot.
                val scope = receiver as CoroutineScope
                val pointerScope = first as m2.a0_2
                val block = j7.i_2(
                    scope,
                    third as suspend (Any?, Any?) -> Any?,
                    fourth as (Any?) -> Any?,
                    fifth as y.k1_2,
                    null,
                )
                y.r2_2.j(pointerScope, block)
                Unit
            }
