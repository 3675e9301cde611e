package app.orders.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry
import app.navigation3.NavEntry
import app.navigation3.NavTabDefaults

// The navigation transitions: the slide part of each depends on whether [items] (the tabs) match both entries.
class ListItemLambda(
    private val variant: Int,
    private val items: List<Any?>
) : Function1<Any?, Any?> {
    /**
     * p1 is the transition scope of the two back stack entries.
     */
    override fun invoke(p1: Any?): Any? {
        when (variant) {
            // Variants 1 and 2 are exit transitions (fade out, plus a slide unless both entries are
            // tabs) and differ only in the slide direction: 1 here, -1 in variant 2.
            1 -> {
                @Suppress("UNCHECKED_CAST") val scope = p1 as AnimatedContentTransitionScope<NavBackStackEntry>
                return fadeOut(NavTabDefaults.defaultSpec) + (
                        if (NavTabDefaults.anyTabMatches(scope, items as List<NavEntry>)) ExitTransition.None
                        else NavTabDefaults.createTabItemWide(1)
                    )
            }

            2 -> {
                @Suppress("UNCHECKED_CAST") val scope = p1 as AnimatedContentTransitionScope<NavBackStackEntry>
                return fadeOut(NavTabDefaults.defaultSpec) + (
                        if (NavTabDefaults.anyTabMatches(scope, items as List<NavEntry>)) ExitTransition.None
                        else NavTabDefaults.createTabItemWide(-1)
                    )
            }

            // Variant 3 and every other value are enter transitions. Variant 3 slides in with -1 and
            // the rest with 1 when no tab matches.
            3 -> {
                @Suppress("UNCHECKED_CAST") val scope = p1 as AnimatedContentTransitionScope<NavBackStackEntry>
                return fadeIn(NavTabDefaults.defaultSpec) + (
                        if (NavTabDefaults.anyTabMatches(scope, items as List<NavEntry>)) EnterTransition.None
                        else NavTabDefaults.createTabItem(-1)
                    )
            }

            else -> {
                // Any variant outside 0–3, negatives included, lands here.
                @Suppress("UNCHECKED_CAST") val scope = p1 as AnimatedContentTransitionScope<NavBackStackEntry>
                return fadeIn(NavTabDefaults.defaultSpec) + (
                        if (NavTabDefaults.anyTabMatches(scope, items as List<NavEntry>)) EnterTransition.None
                        else NavTabDefaults.createTabItem(1)
                    )
            }
        }
    }
}
