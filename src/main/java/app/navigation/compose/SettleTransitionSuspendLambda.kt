/*
 * A coroutine body run once to settle a transition. It acts when the transition's current state
 * equals its target and either the controller's h() is null or the target is this entry. It then
 * passes every visible entry to c on the navigator state and removes from valuesById every key
 * other than the target entry's id. invoke builds a copy through create and runs the body once.
 */
package app.navigation.compose

import app.flow.d3_2
import app.flow.r1_2

import r.e0_2

import app.mapping3.s1_2

class SettleTransitionSuspendLambda(
    val transitionState: s1_2,
    val controller: b5.a0_2,
    val entry: b5.j_2,
    val valuesById: e0_2,
    val visibleEntries: d3_2,
    val navigator: ComposableNavigator,
    completion: oa.c_2,
) : qa.i_2(2, completion), za.p_2 {

    override fun create(value: Any?, completion: oa.c_2): oa.c_2 {
        val visibleEntries = this.visibleEntries
        val navigator = this.navigator
        return SettleTransitionSuspendLambda(transitionState, controller, entry, valuesById, visibleEntries, navigator, completion)
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        val lambda = create(o as lb.a0_2, o1 as oa.c_2) as SettleTransitionSuspendLambda
        val unit = ka.z_2.a
        lambda.invokeSuspend(unit)
        return unit
    }

    override fun invokeSuspend(o: Any?): Any? {
        b7.o_2.s0(o)
        val transition = transitionState
        val current = transition.a.f()
        val target: r1_2 = transition.d
        if (current == target.value
                && (controller.b.h() == null || target.value == entry)) {
            for (visible in visibleEntries.value as List<b5.j_2>) {
                navigator.b().c(visible)
            }
            val map = valuesById
            val metadata = map.a
            // Groups run from 0 to lastGroup. Below lastGroup the shift gives 0, so count is 8; at
            // lastGroup it gives 1, so only 7 slots are read and the loop stops.
            val lastGroup = metadata.size - 2
            if (lastGroup >= 0) {
                var group = 0
                // Walks the map's control bytes eight slots at a time and deletes every
                // key that is not the id of the current target entry.
                while (true) {
                    var slots = metadata[group]
                    if ((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L != -9187201950435737472L) {
                        val count = 8 - ((group - lastGroup).inv() ushr 31)
                        for (slot in 0 until count) {
                            // A slot byte below 128 marks a stored key; slots shifts right by 8 to
                            // reach the next slot's byte.
                            if ((slots and 0xffL) < 128L) {
                                val index = (group shl 3) + slot
                                val key = map.b[index]
                                if ((key as String?) != (target.value as b5.j_2).n) {
                                    // Deleting writes 254 into the slot's byte, copies that word
                                    // to the mirrored position, nulls the key and decrements e.
                                    // Example with capacity 15 and index 3: (3 - 7) and 15 is 12,
                                    // plus 7 gives 19, and shifted right by 3 that is word 2.
                                    map.e--
                                    val meta = map.a
                                    val capacity = map.d
                                    val word = index shr 3
                                    val shift = (index and 7) shl 3
                                    meta[word] = (meta[word] and (255L shl shift).inv()) or (254L shl shift)
                                    meta[(((index - 7) and capacity) + (capacity and 7)) shr 3] = meta[word]
                                    map.b[index] = null
                                }
                            }
                            slots = slots shr 8
                        }
                        if (count != 8) {
                            break
                        }
                    }
                    if (group == lastGroup) {
                        break
                    }
                    group++
                }
            }
        }
        return ka.z_2.a
    }
}
