/*
 * Draws the order card's markup links as a composable lambda that takes a composer and its changed
 * flags. An edit link always shows, labelled by whether the markup percent in first is null, and a
 * reset link shows only when that percent is set. The ContractPriceActions in second supplies
 * onEdit and onRemove as the two links' callbacks.
 */
package app.orders.ui

import androidx.compose.runtime.Composer
import app.ui3.linkText
import contract.ContractPriceActions

/**
 * The card's markup links, moved out of app.actions.ScreenLambda (its kind 16): "Задать свою" without an
 * order markup, "Изменить наценку" and "Вернуть стандартную" with one.
 */
class MarkupButtons(
    val first: Any?,
    val second: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = run {
                val markupPercent = first as Int?
                val markupTarget = second as ContractPriceActions
                val composer = p2 as Composer
                val changed = p3 as Int
                val impl = composer
                // When changed is 16, its 0x11 bits read 16, so the first argument is false and
                // the composer may skip the body through skipToGroupEnd.
                if (impl.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val label = if (markupPercent == null) "Задать свою" else "Изменить наценку"
                    val editInvalid = impl.changed(markupTarget)
                    var onEdit = impl.rememberedValue()
                    // Each callback is cached in the composition and read again only when
                    // markupTarget changed or nothing is stored yet, so recompositions hand
                    // linkText the same lambda.
                    if (editInvalid || onEdit === Composer.Empty) {
                        onEdit = markupTarget.onEdit
                        impl.updateRememberedValue(onEdit)
                    }
                    linkText(label, onEdit as () -> Unit, null, null, composer, 0, 12)
                    if (markupPercent != null) {
                        impl.startReplaceGroup(-235101540)
                        val resetInvalid = impl.changed(markupTarget)
                        var onReset = impl.rememberedValue()
                        if (resetInvalid || onReset === Composer.Empty) {
                            onReset = markupTarget.onRemove
                            impl.updateRememberedValue(onReset)
                        }
                        linkText("Вернуть стандартную", onReset as () -> Unit, null, null, composer, 6, 12)
                        impl.endReplaceGroup()
                    } else {
                        impl.startReplaceGroup(-234923755)
                        impl.endReplaceGroup()
                    }
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
    }
}
