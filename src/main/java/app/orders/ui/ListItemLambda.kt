package app.orders.ui

import androidx.compose.foundation.lazy.LazyListScope
import app.actions.KeyAndListLambda
import app.actions.ListIndexLambda
import app.navigation3.NavTabDefaults
import app.navigation3.TabBarItem
import app.navigation3.TabDefaultColors
import app.navigation3.TabPair
import app.navigation3.TabRailItem
import app.support2.ListItemContent

// Variant 0 adds one lazy list item per entry of [items]; the others pick their second part by whether [items] matches.
class ListItemLambda(
    private val variant: Int,
    private val items: List<Any?>
) : Function1<Any?, Any?> {
    /**
     * The type of p1 depends on variant: LazyListScope for 0, TabPair for all others. A mismatch
     * throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        when (variant) {
            0 -> {
                val lazyItems = p1 as LazyListScope
                val itemKey = SelectorLambda(1)
                // An empty items list adds no list items. Compose requires the keys produced here
                // to be unique within the list, and duplicates throw.
                lazyItems.items(
                    count = items.size,
                    key = KeyAndListLambda(10, itemKey, items),
                    contentType = ListIndexLambda(6, items),
                    itemContent = ListItemContent(1, items)
                )
                return Unit
            }

            // Variants 1 and 2 use rail colors and differ only in the argument used when no tab
            // matches: 1 here, -1 in variant 2.
            1 -> {
                val scope = p1 as TabPair
                return TabDefaultColors.railColors(NavTabDefaults.defaultSpec)
                    .colorFor(
                        if (NavTabDefaults.anyTabMatches(scope, items)) TabRailItem.present
                        else NavTabDefaults.createTabItemWide(1)
                    )
            }

            2 -> {
                val scope = p1 as TabPair
                return TabDefaultColors.railColors(NavTabDefaults.defaultSpec)
                    .colorFor(
                        if (NavTabDefaults.anyTabMatches(scope, items)) TabRailItem.present
                        else NavTabDefaults.createTabItemWide(-1)
                    )
            }

            // Variant 3 and every other value use bar colors. Variant 3 passes -1 and the rest
            // pass 1 when no tab matches.
            3 -> {
                val scope = p1 as TabPair
                return TabDefaultColors.barColors(NavTabDefaults.defaultSpec)
                    .colorFor(
                        if (NavTabDefaults.anyTabMatches(scope, items)) TabBarItem.present
                        else NavTabDefaults.createTabItem(-1)
                    )
            }

            else -> {
                // Any variant outside 0–3, negatives included, lands here.
                val scope = p1 as TabPair
                return TabDefaultColors.barColors(NavTabDefaults.defaultSpec)
                    .colorFor(
                        if (NavTabDefaults.anyTabMatches(scope, items)) TabBarItem.present
                        else NavTabDefaults.createTabItem(1)
                    )
            }
        }
    }
}
