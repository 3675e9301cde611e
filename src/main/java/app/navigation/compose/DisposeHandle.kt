/*
 * Undoes registrations when a disposable effect leaves composition, with the cleanup picked by an
 * integer tag and the captured values cast on dispose. Two kinds remove a lifecycle observer from
 * its owner. Others drop an entry or key from a captured set, or save a holder's values under its
 * key.
 */
package app.navigation.compose

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import app.navigation.compose.r_2
import kotlin.jvm.internal.Ref

/**
 * Dispose callbacks merged into one class.
 * [kind] selects the cleanup; [first], [second] and [third] carry the captured values.
 */
class DisposeHandle(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : DisposableEffectResult {

    /**
     * Builds kind 2, storing key as first, holder as second and keys as third, the positions
     * branch 2 reads.
     */
    constructor(keys: q1.n_2, key: Any?, holder: t.r_2) : this(key, holder, keys, 2)

    override fun dispose() {
        when (kind) {
            0 -> {
                val navigator = first as r_2
                val entry = second as NavBackStackEntry
                navigator.b().c(entry)
                (third as q1.n_2).remove(entry)
            }
            1 -> {
                val registry = first as p1.d_2
                val holders = registry.j
                val key = second
                val removed = holders.k(key)
                val holder = third as p1.h_2
                // Only the holder still registered for this key saves its values.
                if (removed === holder) {
                    val savedStates = registry.i
                    val values = holder.c()
                    // Empty values remove the key instead of storing an empty entry, so a later
                    // lookup finds nothing saved.
                    if (values.isEmpty()) {
                        savedStates.remove(key)
                    } else {
                        savedStates.put(key, values)
                    }
                }
            }
            2 -> {
                val keys = third as q1.n_2
                val key = first
                keys.remove(key)
                (second as t.r_2).d.k(key)
            }
            3 -> {
                (first as LifecycleOwner).lifecycle.removeObserver(second as LifecycleObserver)
                val current = (third as Ref.ObjectRef<*>).element as j7.g0_2?
            }
            else -> {
                (first as LifecycleOwner).lifecycle.removeObserver(second as LifecycleObserver)
                // The Ref is read at dispose time, so the call goes to whatever it holds then; a
                // null element skips the call.
                val current = (third as Ref.ObjectRef<*>).element as c.g_2?
                current?.a()
            }
        }
    }
}
