package app.orders.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavBackStackEntry
import app.actions.KeyAndListLambda
import app.actions.ListIndexLambda
import app.navigation3.NavEntry
import app.navigation3.NavTabDefaults
import app.support2.ListItemContent

// Variant 0 adds one lazy list item per entry of [items]; the others are the navigation transitions, whose slide part
// depends on whether [items] (the tabs) match both entries.
class ListItemLambda(
    private val variant: Int,
    private val items: List<Any?>
) : Function1<Any?, Any?> {
    /**
     * p1 is the LazyListScope for variant 0, the transition scope of the two back stack entries for the others.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (variant) {
            0 -> {
                val lazyItems = p1 as LazyListScope
                val itemKey = SelectorLambda(1)
                // An empty items list adds no list items. Compose requires the keys produced here
                // to be unique within the list, and duplicates throw.
                lazyItems.items(
                    count = items.size,
                    key = KeyAndListLambda(10, itemKey, items) as (Int) -> Any,
                    contentType = ListIndexLambda(6, items) as (Int) -> Any?,
                    itemContent = { index -> ListItemContent(1, items).invoke(this, index, currentComposer, 0) }
                )
                return Unit
            }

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
