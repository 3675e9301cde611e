/*
 * Pushes and pops composable destinations through the navigator's shared state, and records
 * entries with transitions in progress in that state's pending set. Navigating passes the old top
 * entry and then each new entry to the pending set update before pushing, and clears popInProgress
 * afterwards; popping sets it. onTransitionComplete later updates the set for one entry and raises
 * its lifecycle to STARTED.
 */
package app.navigation.compose

import app.flow.r1_2

import app.navigation.l0_2
import app.navigation.m0_2

import ob.t0_2

@l0_2("composable")
class ComposableNavigator : m0_2() {
    /**
     * Starts false. It becomes true after e pops and false again once d has handled a whole list.
     */
    val popInProgress: r1_2 = b1.u_2.y(false)

    override fun a(): b5.u_2 {
        return ComposableDestination(this, ComposableLambdas.defaultContent)
    }

    override fun d(list: List<*>, options: b5.d0_2?) {
        for (entry in list as List<b5.j_2>) {
            val state = b()
            val backStackFlow = state.e
            val pending = state.c
            val inTransition = pending.value as Iterable<*>
            // An entry already in transition and already on the back stack is skipped.
            if (inTransition.any { it as b5.j_2 === entry }) {
                val backStack = (backStackFlow.i as t0_2).value as Iterable<*>
                if (backStack.any { it as b5.j_2 === entry }) {
                    continue
                }
            }
            val last = la.n_2.T0((backStackFlow.i as t0_2).value as List<*>) as b5.j_2?
            if (last != null) {
                pending.i(null, a.a_2.o0(pending.value as Set<*>, last))
            }
            pending.i(null, a.a_2.o0(pending.value as Set<*>, entry))
            state.f(entry)
        }
        popInProgress.value = false
    }

    override fun e(entry: b5.j_2, saveState: Boolean) {
        b().e(entry, saveState)
        popInProgress.value = true
    }

    /**
     * The pending set is updated before the back stack check, so an entry missing from the stack
     * throws only after that update has already been applied.
     */
    fun onTransitionComplete(entry: b5.j_2) {
        val state = b()
        val pending = state.c
        pending.i(null, a.a_2.o0(pending.value as Set<*>, entry))
        val backStack = state.h.b
        if (!backStack.f.contains(entry)) {
            throw IllegalStateException("Cannot transition entry that is not in the back stack")
        }
        entry.a(androidx.lifecycle.p_2.STARTED)
    }
}
