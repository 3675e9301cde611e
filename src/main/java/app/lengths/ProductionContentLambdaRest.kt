package app.lengths

import androidx.compose.runtime.Composer
import app.formula.LabeledCountBadge
import app.orders.markup.OrderSheetController
import app.pelvabex.ui.MarkupEditScreen
import app.pelvabex.ui.MarkupEditState
import app.ui.widgets.WidgetBuilder
import app.ui.widgets.WidgetItems

/**
 * Kinds 0, 1 and 4 of [ProductionContentLambda] (a counted badge, a widget list, the markup editor), moved
 * out unchanged so that the rest of it compiles: LabeledCountBadge, WidgetBuilder, WidgetItems and
 * MarkupEditScreen are declared nowhere, and the markup editor's OrderSheetController has no delegate.
 * This file stays out of the build until those exist.
 */
internal class ProductionContentLambdaRest(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?) {
        when (kind) {
            0 -> {
                val composer = arg2 as Composer
                val changed = arg3 as Int
                // When the flags allow skipping, the group is skipped and the previous output is
                // kept.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    LabeledCountBadge(first as String, (second as List<*>).size, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                val composer = arg2 as Composer
                val changed = arg3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // One WidgetBuilder is remembered per call site and reused across
                    // recompositions.
                    var builder = composer.rememberedValue()
                    if (builder === Composer.Empty) {
                        builder = WidgetBuilder()
                        composer.updateRememberedValue(builder)
                    }
                    builder as WidgetBuilder
                    // The snapshot is cleared before the content lambda runs again, so items from
                    // the last pass do not pile up.
                    builder.itemSnapshotList.clear()
                    (first as WidgetBuilder.() -> Unit).invoke(builder)
                    builder.addItems(second as WidgetItems, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val state = first as MarkupEditState
                val controller = second as OrderSheetController
                val composer = arg2 as Composer
                val changed = arg3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    MarkupEditScreen(state, controller.delegate as OrderSheetController, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
