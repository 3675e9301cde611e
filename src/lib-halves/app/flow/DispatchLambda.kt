// Library cases cut out of src/main/java/app/flow/DispatchLambda.kt (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them.
import android.view.autofill.AutofillValue
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlin.math.abs

// ...
        0 -> {
            (target as t_2).y(input)
            Unit
        }
        1 -> {
            val effectJob = target as k2_2
            val th = input as Throwable
            val cause = CancellationException("Recomposer effect job completed", th)
            // Under the lock on c: if d is still set, the state becomes ShuttingDown, d is
            // cancelled with the wrapped cause, r_3 is cleared and d.w gets a8.w0_2 built from the
            // job and the throwable; otherwise the cause is stored in e and the state goes
            // straight to ShutDown.
            synchronized(effectJob.c) {
                val completion = effectJob.d
                if (completion != null) {
                    effectJob.u.value = f2_2.ShuttingDown
                    completion.cancel(cause)
                    effectJob.r_3 = null
                    completion.w(a8.w0_2(6, effectJob, th))
                } else {
                    effectJob.e = cause
                    effectJob.u.value = f2_2.ShutDown
                }
            }
            Unit
        }
        2 -> {
            val manager = target as s2_2
            // The !! throws NullPointerException when f is not set.
            val firstWatched = manager.f!!
            val snapshot = input
            if (manager.f != firstWatched) w1_2.b("Requested a SingleSubscriptionSnapshotFlowManager to manage multiple subscriptions")
            val watchSet = manager.e
            val soleWatchedObject = manager.c
            // One watched object stays in c until a second one arrives; then both move into a set
            // in e and c is cleared, so c and e are never both set. E.g. A gives c = A, B gives e
            // holding A and B, and C is added to e.
            if (watchSet == null) {
                if (soleWatchedObject == null) {
                    manager.c = snapshot
                } else {
                    // A second object arrived: switch from the single slot to a set.
                    val set = r.l0_2()
                    set.a(soleWatchedObject)
                    set.a(snapshot)
                    manager.e = set
                    manager.c = null
                }
            } else {
                if (soleWatchedObject != null) {
                    w1_2.b("workingSoleWatchedObject must be null when workingWatchSet is non-null")
                }
                watchSet.a(snapshot)
            }
            Unit
        }
        3 -> {
            val map = target as b5.m0_2
            val entry = input as b5.j_2
            val arguments = entry.p
            val firstKey = entry.j
            // Returns null when the entry has no key j or when map.c finds nothing for it; if the
            // found value is the key itself, the entry comes back unchanged; otherwise a new entry
            // is built through map.b().
            if (firstKey == null) {
                null
            } else {
                arguments.a()
                val entry2 = map.c(firstKey)
                if (entry2 == null) null else if (entry2 == firstKey) entry else map.b().b(entry2, entry2.a(arguments.a()))
            }
        }
        4 -> {
            val filter = target as c1.e_2
            val slots = filter.i
            val bits = filter.k
            var bitIndex = 0
            // Calls b() on each of the first k slots in order; with k at 0 nothing runs, and every
            // slot below k must be a q2.t0_2 or the cast fails.
            while (bitIndex < bits) {
                (slots[bitIndex] as q2.t0_2).b()
                bitIndex += 1
            }
            Unit
        }
        5 -> {
            val compilationState = target as e7.b_2
            val path = input as String
            da.y_2(path, compilationState)
        }
        6 -> {
            val state = target as e0.n_2
            val dir = input as Int
            state.r(state.d, dir)
        }
        7 -> {
            val state = target as e0.y_2
            val initialDelta = input as Float
            // The input is negated here and the result is negated again on return, so the caller
            // gets the consumed amount in its own sign; a delta the state cannot take (d() false
            // for negative, a() false for positive) is consumed as 0.
            var delta = -initialDelta
            var canceled: e0.q? = null
            if (delta < 0f && !state.d() || delta > 0f && !state.a()) {
                delta = 0f
            } else {
                if (!(abs(state.h) <= 0.5f)) b0.b_2.c("entered drag with non-zero pending scroll")
                state.d = true
                // Sub-pixel amounts build up in h across calls and are applied only once they pass
                // half a pixel; e.g. 0.3 stays pending, a further 0.4 makes 0.7, which Math.round
                // turns into a shift of 1.
                state.h += delta
                if (abs(state.h) > 0.5f) {
                    val before = state.h
                    val intDelta = Math.round(before)
                    // Tries the rounded shift on the current value of f, passing !b; a null result
                    // means the shift cannot be applied directly.
                    val after = (state.f.value as e0.q).d(intDelta, !state.b)
                    if (after != null) {
                        val targetState = state.c
                        if (targetState != null) {
                            // The lookahead state must be able to follow, otherwise nothing is applied.
                            val lookahead = targetState.d(intDelta, true)
                            if (lookahead != null) {
                                state.c = lookahead
                                canceled = after
                            }
                        } else {
                            canceled = after
                        }
                    }

                    // When a new state was found, it is applied through f and v is set to Unit;
                    // otherwise k() is called on the job k if there is one. In both cases h is
                    // then called with before minus the pending value left.
                    if (canceled != null) {
                        state.f(canceled, state.b, true)
                        state.v.value = Unit
                        state.h(before - state.h, canceled)
                    } else {
                        val scrollJob = state.k
                        scrollJob?.k()
                        state.h(before - state.h, state.g())
                    }
                }

                // A pending amount still above half a pixel is taken out of the result and
                // cleared, so it is reported as not consumed instead of being carried into the
                // next call.
                if (!(abs(state.h) <= 0.5f)) {
                    delta -= state.h
                    state.h = 0.0f
                }
            }

            -delta
        }
        8 -> (target as e5.m_2).e(input as Int)
        9 -> {
            val state = target as f0.t_2
            // Works like case 7 on the f0 types, but rounds through bb.a_2.p0 instead of
            // Math.round and never sets d to true.
            val initialDelta = input as Float
            var delta = -initialDelta
            var verticalTargetState: f0.n_2? = null
            if (delta < 0f && !state.d() || delta > 0f && !state.a()) {
                delta = 0f
            } else {
                if (!(abs(state.g) <= 0.5f)) b0.b_2.c("entered drag with non-zero pending scroll")
                state.g += delta
                if (abs(state.g) > 0.5f) {
                    val before = state.g
                    val intDelta = bb.a_2.p0(before)
                    val after = (state.e.value as f0.n_2).d(intDelta, !state.b)
                    if (after != null) {
                        val targetState = state.c
                        if (targetState != null) {
                            // The lookahead state must be able to follow, otherwise nothing is applied.
                            val lookahead = targetState.d(intDelta, true)
                            if (lookahead != null) {
                                state.c = lookahead
                                verticalTargetState = after
                            }
                        } else {
                            verticalTargetState = after
                        }
                    }

                    if (verticalTargetState != null) {
                        state.f(verticalTargetState, state.b, true)
                        state.r.value = Unit
                        state.h(before - state.g, verticalTargetState)
                    } else {
                        val scrollJob = state.j
                        scrollJob?.k()
                        state.h(before - state.g, state.g())
                    }
                }

                if (!(abs(state.g) <= 0.5f)) {
                    delta -= state.g
                    state.g = 0.0f
                }
            }

            -delta
        }

// ...
        11 -> c.c_2(1, target as g0.x_2)
        12 -> c.c_2(3, target as g0.i0_2)
        /**
         * Gives true when the target is null, and also when b returns null.
         */
        13 -> (target as p1.e_2?)?.b(input) ?: true

// ...
        17 -> {
            val holder = target as Array<y1.a_2>
            val density = input as q2.w_2
            // The result is handed back through the first slot of the array, which holds a new
            // y1.a_2 built from density.O(0L), and the case itself returns Unit.
            holder[0] = y1.a_2(density.O(0L))
            Unit
        }
        18 -> Unit

// ...
        25 -> {
            val scope = target as h3.e_2
            val block = input as h3.q
            val clearLocals = block.b
            val newLocale = block.c
            val sourceLocale = block.d
            val messageSetter = block.e
            // Rebuilds the block with its first field set to null and the rest copied from b, c, d
            // and e, then returns field i of what scope.a returns.
            val result = scope.a(
                h3.q(
                    null,
                    clearLocals,
                    newLocale,
                    sourceLocale,
                    messageSetter
                )
            )
            result.i
        }
        26 -> {
            val v = target as aa.g_2
            v.invoke()
        }
        27 -> {
            val selector = target as hc.d_2
            val parent = input as jc.a_2
            // Adds a "type" element and then a "value" element whose descriptor is named
            // Polymorphic<the selector's simple class name>, and finally sets b on the parent.
            parent.a("type", lc.p1_2.b)
            parent.a(
                "value",
                a.a_2.O(
                    "kotlinx.serialization.Polymorphic<" + (selector.a as kotlin.jvm.internal.ClassReference).simpleName + ">",
                    jc.i_2.j,
                    arrayOf<SerialDescriptor>()
                )
            )
            parent.b = la.s_2.i
            Unit
        }
        28 -> {
            val state = target as a3.b0_2
            val parent: AutofillValue = (input as t1.f_2).a
            // Only toggle values are handled, true mapping to On and false to Off, and the case
            // then returns true; any other kind of value returns false and leaves the state
            // untouched.
            when {
                parent.isToggle -> {
                    val value = parent.toggleValue
                    a3.x_2.I.let { state.a(it, if (value) c3.a_2.On else c3.a_2.Off) }
                    true
                }
                else -> false
            }
        }
        else -> {
            val state = target as i3.g_2
            val clearLocals = input as i3.g_2
            // Marks the current command in the rendered list.
            val newLocale = if (state === clearLocals) " > " else "   "
            // Commit and set-composing commands print only the text length and the cursor, e.g.
            // "abc" with cursor 1 prints CommitTextCommand(text.length=3, newCursorPosition=1); an
            // unknown type prints its simple class name, or {anonymous EditCommand} when that name
            // is null.
            val sourceLocale = when (clearLocals) {
                is i3.a_2 -> {
                    "CommitTextCommand(text.length=${clearLocals.a.j.length}, newCursorPosition=${clearLocals.b})"
                }
                is i3.v_2 -> {
                    "SetComposingTextCommand(text.length=${clearLocals.a.j.length}, newCursorPosition=${clearLocals.b})"
                }
                is i3.u_2 -> {
                    clearLocals.toString()
                }
                is i3.e_2 -> {
                    clearLocals.toString()
                }
                is i3.f_2 -> {
                    clearLocals.toString()
                }
                is i3.w_2 -> {
                    clearLocals.toString()
                }
                is i3.i_2 -> {
                    "FinishComposingTextCommand()"
                }
                is i3.d_2 -> {
                    "DeleteAllCommand()"
                }
                else -> {
                    "Unknown EditCommand: ${clearLocals::class.simpleName ?: "{anonymous EditCommand}"}"
                }
            }

            newLocale + sourceLocale
        }
