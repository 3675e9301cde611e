/*
 * Provides saved state by merging the bundle restored from a StateRegistry with the bundles of
 * live entries held in a lazily built s0_2. b() restores only once per save cycle: it combines any
 * earlier c with the registry's entry under the SavedStateHandlesProvider key. saveState writes c,
 * then each entry's non-empty bundle under its key, and clears the flag.
 */
package androidx.lifecycle

import app.actions.UiHelpers
import app.actions.UiHelpers2
import android.os.Bundle
import host.StateBundleSource
import registry.StateProvider
import registry.StateRegistry

class r0_2(
    @JvmField val a: StateRegistry,
    source: b1_2
) : StateProvider {
    /**
     * Records whether b() has restored since the last save.
     */
    @JvmField
    var b: Boolean = false

    /**
     * Holds the accumulated restored state that saveState copies first.
     */
    @JvmField
    var c: Bundle? = null

    /**
     * Built on first access through q0_2 branch 0 from the source.
     */
    @JvmField
    val d = UiHelpers2.createUnsafeLazy(q0_2(0, source))

    override fun saveState(): Bundle {
        val bundle = UiHelpers2.toBundle()
        val state = c
        if (state != null) {
            bundle.putAll(state)
        }

        for ((key, composerEntry) in (d.value as s0_2).a) {
            val value = ((composerEntry as m0_2).b.a as StateBundleSource).saveState()
            // Empty entry bundles are left out, and a written key replaces the same key copied
            // from c.
            if (!value.isEmpty) {
                UiHelpers.putBundleValue(bundle, key as String, value)
            }
        }

        // Clearing the flag lets the next b() merge from the registry again.
        b = false
        return bundle
    }

    fun b() {
        if (b) {
            return
        }

        val registryState = a.consumeState("androidx.lifecycle.internal.SavedStateHandlesProvider")
        val bundle = UiHelpers2.toBundle()
        val restored = c
        if (restored != null) {
            bundle.putAll(restored)
        }
        if (registryState != null) {
            bundle.putAll(registryState)
        }

        c = bundle
        this.b = true
        // Reading the value forces the lazy s0_2 to be created.
        d.value as s0_2
    }
}
