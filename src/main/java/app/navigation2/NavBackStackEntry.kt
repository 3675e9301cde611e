/*
 * Wraps a RouteEntry and copies its destination, arguments, route, saved state and lifecycle
 * ceiling when constructed. It adds its own lifecycle registry and saved-state controller, both
 * bound to that entry. On its first call, updateState does a one-time attach and restore. On every
 * call it then sets the registry to the lower of maxState and currentState, so callers change
 * those two fields before calling it.
 */
package app.navigation2

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.p0_2
import androidx.lifecycle.q0_2
import androidx.lifecycle.t0_2
import app.lazyinit.InitializerLambda
import app.navigation.NavDestination
import app.navigation.RouteEntry
import app.navigation.SavedStateRegistry
import app.savedstate.SavedStateController
import app.savedstate.SavedStateRegistryImpl

@Suppress("DEPRECATION", "RestrictedApi")
public class NavBackStackEntry(
    public val backStackEntry: RouteEntry
) {

    public var isInitialized = false

    public val destination: NavDestination = backStackEntry.destination

    public val arguments: Bundle? = backStackEntry.arguments

    public var maxState: Lifecycle.State = backStackEntry.maxState
    public val savedStateRegistry: SavedStateRegistry? = backStackEntry.savedStateRegistry
    public val route: String = backStackEntry.route
    public val savedState: Bundle? = backStackEntry.savedState

    public val savedStateController: SavedStateController = SavedStateController(
        SavedStateRegistryImpl(backStackEntry, q0_2(25, backStackEntry))
    )

    public val lifecycleRegistry = LifecycleRegistry(backStackEntry)
    public var currentState: Lifecycle.State = Lifecycle.State.INITIALIZED

    // Built through a lazy initializer, but resolved right away.
    public val eagerValue: t0_2 = lazy(InitializerLambda(17)).value as t0_2

    /**
     * Its initializer runs only on the first read of value.
     */
    public val deferredValue: Lazy<Any?> = lazy(InitializerLambda(18))

    /**
     * Returns a new Bundle with the same entries, or null when there are no arguments, so edits to
     * the copy leave arguments untouched.
     */
    public fun copyArguments(): Bundle? {
        return arguments?.let { arguments ->
            Bundle().apply {
                putAll(arguments)
            }
        }
    }

    /**
     * Attaches and restores the saved state on first use, then moves the
     * lifecycle to the lower of [maxState] and [currentState].
     */
    public fun updateState() {
        if (!isInitialized) {
            savedStateController.impl.performAttach()
            // The flag is set before restore runs, so a later call never repeats attach or
            // restore.
            isInitialized = true

            if (savedStateRegistry != null) {
                p0_2.c(backStackEntry)
            }

            savedStateController.performRestore(savedState)
        }

        // Ordinals rise from DESTROYED to RESUMED. maxState CREATED with currentState RESUMED
        // yields CREATED, and equal states take currentState.
        if (maxState.ordinal < currentState.ordinal) {
            lifecycleRegistry.currentState = maxState
        } else {
            lifecycleRegistry.currentState = currentState
        }
    }

    override fun toString(): String {
        // The printed name is RouteEntry's, not this class's.
        return "${RouteEntry::class.simpleName}($route) destination=$destination"
    }
}
