/*
 * Dispatches on kind to one of several callback bodies, with first and second carrying the
 * captured values cast to fixed types in each branch. Kinds 0 and 3 and the fallback branch are
 * composable bodies: they take the Composer in arg2 and the changed flags in arg3, run their
 * content only when shouldExecute allows it, and otherwise call skipToGroupEnd. Kind 2 is a
 * zoom-and-pan callback that updates two state holders.
 */
package app.lengths

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import app.formula.LabeledCountBadge
import app.orders.markup.OrderSheetController
import app.pelvabex.ui.MarkupEditScreen
import app.pelvabex.ui.MarkupEditState
import app.pelvabex.ui.ProfileDetailViewModel
import app.remnants.showPaginationFooter
import app.remnants.MovementsUiState
import app.remnants.StockMovementViewModel
import app.ui3.emit

/** Тела составных лямбд с явно переданным [Composer]; ветку выбирает [kind]. */
internal class ProductionContentLambda(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?) {
        when (kind) {
            0 -> {
                val composer = arg2 as Composer
                val changed = arg3 as Int
                // With changed = 16 the mask gives 16 and false is passed, while with changed = 17
                // it gives 17 and true is passed.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    LabeledCountBadge(first as String, (second as List<*>).size, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                val scale = first as MutableFloatState
                val offset = second as MutableState<Offset>
                val zoomChange = arg1 as Float
                val panChange = arg2 as Offset
                // Scale is clamped to the range 1 to 4, so scale 3 with zoom 2 gives 4. It is
                // written before the next line reads it, so the offset check sees the new scale.
                scale.floatValue = (scale.floatValue * zoomChange).coerceIn(1.0f, 4.0f)
                // Pan accumulates only while zoomed in, and once scale is back at 1 the offset
                // snaps to zero.
                offset.value = if (scale.floatValue > 1.0f) offset.value + panChange else Offset.Zero
            }
            // Kind 1 (compose-foundation's context menu content) stands in src/lib-halves.
            3 -> {
                val state = first as MovementsUiState
                val viewModel = second as StockMovementViewModel
                val composer = arg2 as Composer
                val changed = arg3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // The loadMore reference is rebuilt only when the view model instance changed
                    // or nothing is remembered yet, so the footer keeps the same callback across
                    // recompositions.
                    val invalid = composer.changedInstance(viewModel)
                    var onLoadMore = composer.rememberedValue()
                    if (invalid || onLoadMore === Composer.Empty) {
                        onLoadMore = viewModel::loadMore
                        composer.updateRememberedValue(onLoadMore)
                    }
                    emit(composer) { showPaginationFooter(state, onLoadMore as () -> Unit) }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Any kind not matched above, including 1, lands here and shows the markup edit
                // screen.
                val state = first as MarkupEditState
                val controller = second as ProfileDetailViewModel
                val composer = arg2 as Composer
                val changed = arg3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    MarkupEditScreen(state, controller, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
