package app.lengths

import androidx.compose.runtime.Composer
import app.formula.LabeledCountBadge
import app.orders.markup.OrderSheetController
import app.pelvabex.ui.MarkupEditScreen
import app.pelvabex.ui.MarkupEditState

/**
 * Kinds 0 and 4 of [ProductionContentLambda], moved out unchanged; twins of content lambdas whose Kotlin source is
 * built (kotlinc makes its own): kind 0 the section header item of app/formula/OrderScreens.kt OrderListSection (the
 * title with the count of its orders), kind 4 the profile's markup editor, app/pelvabex/ui/PelvaBexScreens.kt
 * MarkupEditor. Kind 1 is a library case (src/lib-halves).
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
