package app.navigation3

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.spring
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.ui.unit.IntOffset
import androidx.navigation.NavBackStackEntry

object NavTabDefaults {
    // Visibility threshold of 1 in both packed 32-bit halves.
    val fastSpec: SpringSpec<IntOffset> = spring(1.0f, 1500.0f, IntOffset(1, 1))
    val defaultSpec: SpringSpec<Float> = spring(1.0f, 1500.0f)

    fun createTabItem(index: Int): EnterTransition {
        // The offset lambda returns fullWidth * index, so index 2 at width 400 gives 800 and index
        // 0 gives no offset.
        return slideInHorizontally(fastSpec) { fullWidth: Int -> fullWidth * index }
    }

    fun createTabItemWide(index: Int): ExitTransition {
        return slideOutHorizontally(fastSpec) { fullWidth: Int -> fullWidth * index }
    }

    /** True when the routes of both entries are found among [tabs]. */
    fun anyTabMatches(bottomTabs: AnimatedContentTransitionScope<NavBackStackEntry>, tabs: List<NavEntry>): Boolean {
        // A null route is still passed on to the lookup.
        val firstRoute = bottomTabs.initialState.destination.route
        val secondRoute = bottomTabs.targetState.destination.route
        return findTabByRoute(firstRoute, tabs) != null && findTabByRoute(secondRoute, tabs) != null
    }
}
