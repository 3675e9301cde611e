/*
 * Fills a lazy list for kind 7 from four captured values: a header item built from the calculation
 * state, one item for each entry of calcState.groups, then a footer item that carries the add-item
 * callback.
 */
package app.navigation2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import app.actions.KeyAndListLambda
import app.actions.ListIndexLambda
import app.actions.ScreenLambda
import app.calculation2.CalcUiState
import app.calculation2.ListItemContent
import app.orders.markup.ComposeLambda
import com.welnomex.mobile.core.money.CurrencyMeta

// The case of LambdaDispatcher (beside it) that stays out: kind 7, the content of calculations' CalculationScreens.TagsContent,
// whose CalcUiState stands two ways (tools/left-out.txt, shell). Unchanged; not compiled.
        return when (kind) {
            // The captured values are cast unchecked, and the function types are erased at
            // runtime, so a callback of another shape fails only when it is called.
            7 -> {
                val calcState = capturedA as CalcUiState
                val currencyMeta = capturedB as CurrencyMeta
                val onToggleGroup = capturedC as (Any?) -> Any?
                val onAddItemClick = capturedD as () -> Any?
                val scope = p as LazyListScope
                val section = ComposeLambda(14, calcState)
                scope.item(content = composableLambdaInstance(437312453, true, section) as @Composable LazyItemScope.() -> Unit)

                // Items appear in the order they are added: header, then groups, then footer. With
                // an empty groups list only the header and footer show.
                val groups = calcState.groups
                val keySelector = u.y1_2(15)
                val count = groups.size
                val key = KeyAndListLambda(14, keySelector, groups)
                val contentType = ListIndexLambda(9, groups)
                val itemContent = ListItemContent(groups, currencyMeta, onToggleGroup, 0)
                // The keys from KeyAndListLambda must be unique across the whole list, as
                // LazyListScope requires, so two groups that map to the same key make Compose
                // throw.
                scope.items(count, key, contentType, composableLambdaInstance(802480018, true, itemContent) as @Composable LazyItemScope.(Int) -> Unit)

                val footerSection = ScreenLambda(29, calcState, onAddItemClick)
                scope.item(content = composableLambdaInstance(717370286, true, footerSection) as @Composable LazyItemScope.() -> Unit)
                Unit
            }
        }
