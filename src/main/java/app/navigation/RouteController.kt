/*
 * Wraps a FlowNavigator for one context. Construction sets up the navigator, a host navigator, the
 * Activity found from the context and a back callback, then registers two handlers on the
 * navigator. navigate forwards a route with options built from a builder lambda, and popBackStack
 * pops the current destination only when the back stack is not empty.
 */
package app.navigation

import android.app.Activity
import android.content.Context
import app.actions.FinishListener
import app.actions.UiHelpers2
import app.backhandler.BackCallbackHandler
import app.navigation2.EmojiInitializer
import app.routing.FlowNavigator
import app.support.AbstractEncoder

class RouteController(
    val context: Context,
) {
    var isEnabled = false
    val navigator: FlowNavigator
    val hostNavigator: EmojiInitializer
    val activity: Activity?
    val backCallback: BackCallbackHandler
    val isReady: Boolean = true

    init {
        this.navigator = FlowNavigator(this, RouteLambda(this, 0))
        this.hostNavigator = EmojiInitializer(context, 0)
        // the first Activity found while walking the context chain, if any
        this.activity = generateSequence(context, FinishListener(4)).firstOrNull { it is Activity } as Activity?
        this.backCallback = BackCallbackHandler(1, this)
        // Registers a LoadCallbacks built over the navigators collection itself, then an
        // ActivityDestinationHandler for the same context.
        val provider = this.navigator.navigators
        provider.add(LoadCallbacks(provider))
        this.navigator.navigators.add(ActivityDestinationHandler(this.context))
        UiHelpers2.createUnsafeLazy(RouteLambda(this, 1))
    }

    fun navigate(route: Any, builder: (AppPhase) -> Unit) {
        this.navigator.navigate(route, AbstractEncoder.buildOptions(builder))
    }

    fun popBackStack() {
        val flowNavigator = this.navigator
        // The early return keeps currentDestination() from being read with !! on an empty stack.
        if (flowNavigator.backStack.isEmpty()) {
            return
        }
        val destination = flowNavigator.currentDestination()!!
        // Changes are dispatched only when the pop reports success.
        if (flowNavigator.popDestination(destination.identity.id, true, false)) {
            flowNavigator.dispatchChanges()
        }
    }

    companion object {
        @JvmStatic
        fun navigateTo(controller: RouteController, route: Any) {
            controller.navigator.navigate(route, null)
        }

        @JvmStatic
        fun isRouteAvailable(controller: RouteController, route: Any): Boolean {
            val flowNavigator = controller.navigator
            // Because of short-circuiting, dispatchChanges runs only if popRoute succeeded, so the
            // result is true only when both calls return true.
            return flowNavigator.popRoute(flowNavigator.findDestination(route), false, false) && flowNavigator.dispatchChanges()
        }
    }
}
