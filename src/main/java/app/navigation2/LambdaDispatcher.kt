package app.navigation2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import app.access.AccessInfo
import app.actions.KeyAndListLambda
import app.actions.ListIndexLambda
import app.actions.ScreenLambda
import app.calculation2.CalcUiState
import app.calculation2.ListItemContent
import app.calculation2.MaterialsActions
import app.calculation2.PassportSheetCallbacks
import app.calculation2.PassportSheetState
import app.calculation2.SetCodeRef
import app.intro.AccentStyle
import app.intro.IntroFrame
import app.intro.Previews
import app.intro.TraceConstants
import app.intro.TraceMetrics
import app.intro.TracePath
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
import app.sliding.GlazingChoice
import app.sliding.GlazingMatching
import app.transfer.OrderPrices
import app.ui3.AppColors
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.calculations.data.GlazingItem
import com.welnomex.mobile.feature.orders.data.OrderDetail
import kotlin.jvm.internal.Ref

/**
 * One function object whose behaviour depends on kind. Each branch casts the four captured slots
 * to its own types, so constructor argument order must match that branch. Any kind without a case
 * falls to the last branch. (The library's cases, navigation, lazy grid, font loading, animation
 * and fling, are left out: the real libraries run them.)
 */
@Suppress("UNCHECKED_CAST")
class LambdaDispatcher(
    val capturedA: Any?,
    val capturedB: Any?,
    val capturedC: Any?,
    val capturedD: Any?,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(p: Any?): Any? {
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
            8 -> {
                val glazing = capturedA as GlazingChoice
                val useFrameDimension = capturedB as MaterialsActions
                val onGlazingConfirmed = capturedC as PassportSheetCallbacks
                val action = capturedD as PassportSheetState

                var id = p as String

                val allowedGlazing: List<GlazingItem> = glazing.allowedItems
                // When matching applies, the picked id is replaced by its match in allowedGlazing.
                // The picked id is kept if it is not in that list or has no match. Both callbacks
                // below receive the same final id.
                if (glazing.matchCompatible) {
                    val preGlassItem = allowedGlazing.find {
                        it.id == id
                    }

                    id = preGlassItem?.let {
                        GlazingMatching.findMatching(it, allowedGlazing)?.id
                    } ?: id
                }
                useFrameDimension.onGlazingPicked.invoke(id)
                onGlazingConfirmed.onSectionChange.invoke(
                    SetCodeRef.GLAZING,
                    action.selection.copy(glazingId = id)
                )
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
    }
}
