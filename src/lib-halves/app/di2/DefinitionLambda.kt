// Library cases cut out of src/main/java/app/di2/DefinitionLambda.kt (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them.
import app.flow.g3_2
import app.concurrent.y1_2
import oa.f_2
import app.layout3.r0_2
import qb.w_2
import v0.x0_2
import w.r1_2

// ...
            3 -> {
                // Counts thread context elements in the context
                val element = params as f_2
                if (element is y1_2) {
                    // An accumulator that is not an Int counts as 1, so the first matching element
                    // after a non-Int start yields 2. A count of 0 returns the element itself
                    // instead of a number. Elements that are not y1_2 pass the accumulator through
                    // unchanged.
                    val count = scoped as? Int ?: 1
                    return if (count == 0) element else count + 1
                }
                return scoped
            }
            4 -> {
                // Keeps the first thread context element found
                val found = scoped as y1_2?
                val element = params as f_2
                // Once found is non-null it is returned for every later element, so only the first
                // y1_2 is kept.
                return found ?: element as? y1_2
            }
            5 -> {
                // Updates the thread context of each element and records it in the state
                val state = scoped as w_2
                val element = params as f_2
                if (element is y1_2) {
                    (element as g3_2).b(state.a)
                    // state.d is the next free slot. b and c must each have room for every y1_2
                    // element, and after the increment d equals the number recorded so far.
                    val index = state.d
                    state.b[index] = Unit
                    val elements = state.c
                    state.d = index + 1
                    elements[index] = element
                }
                return state
            }

// ...
            16 -> {
                return (params as x0_2).d.get()
            }

// ...
            21 -> {
                return (params as r1_2).a.g()
            }
            22 -> {
                // params must be an Int here. A null or any other type throws before r0_2 is
                // called.
                return (scoped as r0_2).P(params as Int)
            }
            23 -> {
                return (scoped as r0_2).a0(params as Int)
            }
            24 -> {
                return (scoped as r0_2).c0(params as Int)
            }
            25 -> {
                return (scoped as r0_2).f(params as Int)
            }
