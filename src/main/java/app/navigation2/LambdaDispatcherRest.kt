package app.navigation2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import app.access.AccessInfo
import app.actions.KeyAndListLambda
import app.actions.ListIndexLambda
import app.actions.ScreenLambda
import app.calculation2.CalcUiState
import app.calculation2.ListItemContent
import app.notifications.ui.DispatchLambda
import app.orders.markup.ComposeLambda
import app.orders.markup.OrderSheetController
import app.orders.ui.OrderContent
import app.remnants.InventoryUiState
import app.remnants.MovementsViewModel
import app.remnants.RemnantsLambda
import app.remnants.ResponseSelector
import api.result.FailedResult
import api.result.Outcome
import api.result.Success
import app.transfer.OrderPrices
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.orders.data.OrderDetail

// The cases of LambdaDispatcher (beside it) that are twins of built functions: kind 3 of OrderCardLoader.load, kind 7 of
// OrderCostContent, the other kinds of InventoryScreens.kt ScreenContent (tools/left-out.txt, shell). Unchanged; not compiled.
        return when (kind) {
            3 -> {
                val currencyMeta = capturedA as CurrencyMeta
                val markupResult = capturedB as Outcome
                val host = capturedC as OrderSheetController
                val fallbackGlazing = capturedD as OrderPrices?
                val detail = p as OrderDetail

                val dispatchLambda = DispatchLambda(host, detail, fallbackGlazing, 20)
                // On failure fallbackGlazing is used as is, so it must not be null when
                // markupResult has failed, or the cast to OrderPrices throws.
                val prices = when (markupResult) {
                    is Success -> dispatchLambda(markupResult.value)
                    is FailedResult -> fallbackGlazing
                } as OrderPrices

                OrderContent(detail, currencyMeta, prices)
            }
            7 -> {
                val calcState = capturedA as CalcUiState
                val currencyMeta = capturedB as CurrencyMeta
                val onToggleGroup = capturedC as (Any?) -> Any?
                val onAddItemClick = capturedD as () -> Any?
                val scope = p as LazyListScope
                val section = ComposeLambda(14, calcState)
                scope.item(content = composableLambdaInstance(437312453, true, section) as @Composable LazyItemScope.() -> Unit)

                // The item count, key and content type all read the same groups list, so they stay
                // in step.
                val groups = calcState.groups
                val keySelector = u.y1_2(15)
                val count = groups.size
                val key = KeyAndListLambda(14, keySelector, groups)
                val contentType = ListIndexLambda(9, groups)
                val itemContent = ListItemContent(groups, currencyMeta, onToggleGroup, 0)
                scope.items(count, key, contentType, composableLambdaInstance(802480018, true, itemContent) as @Composable LazyItemScope.(Int) -> Unit)

                val footerSection = ScreenLambda(29, calcState, onAddItemClick)
                scope.item(content = composableLambdaInstance(717370286, true, footerSection) as @Composable LazyItemScope.() -> Unit)
                Unit
            }
            else -> {
                // This branch catches every kind not listed above.
                val first = capturedA as List<*>
                val i = capturedB as AccessInfo
                val viewModel = capturedC as MovementsViewModel
                val someExpressiveKey = capturedD as InventoryUiState
                val scope = p as LazyListScope
                val keySelector = ResponseSelector(0)
                val count = first.size
                val key = KeyAndListLambda(18, keySelector, first)
                val contentType = ListIndexLambda(13, first)
                val itemContent = ListItemContent(first, i, viewModel, 2)
                scope.items(count, key, contentType, composableLambdaInstance(802480018, true, itemContent) as @Composable LazyItemScope.(Int) -> Unit)

                val footer = RemnantsLambda(someExpressiveKey, viewModel, 1)
                scope.item(content = composableLambdaInstance(-1529889388, true, footer) as @Composable LazyItemScope.() -> Unit)
                Unit
            }
        }
