/*
 * Draws the negotiated-price links as a composable lambda, with first holding the
 * ContractPriceState and second the ContractPriceActions. Whether the price is null sets both the
 * edit link's label and whether the remove link appears.
 */
package app.orders.ui

import androidx.compose.runtime.Composer
import app.ui3.linkText
import contract.ContractPriceActions
import orders.ContractPriceState

/**
 * The card's negotiated-price links, moved out of app.actions.ScreenLambda (its kind 18): "Задать договорную
 * цену" without a price, "Изменить" and "Убрать" with one.
 */
class NegotiatedPriceButtons(
    val first: Any?,
    val second: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = run {
                val contractPrice = first as ContractPriceState
                val actions = second as ContractPriceActions
                val composer = p2 as Composer
                val changed = p3 as Int
                val impl = composer
                if (impl.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // Unlike the markup links, onEdit and onRemove are passed straight from
                    // actions on every run, not cached in the composition.
                    linkText(
                        if (contractPrice.price == null) "Задать договорную цену" else "Изменить",
                        actions.onEdit as () -> Unit,
                        null,
                        null,
                        composer,
                        0,
                        12,
                    )
                    // Each branch opens a replace group with its own key, so the composer keeps
                    // the shown and hidden remove link apart when a price is set or cleared.
                    if (contractPrice.price != null) {
                        impl.startReplaceGroup(1758106217)
                        linkText("Убрать", actions.onRemove as () -> Unit, null, null, composer, 6, 12)
                        impl.endReplaceGroup()
                    } else {
                        impl.startReplaceGroup(1758206161)
                        impl.endReplaceGroup()
                    }
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
    }
}
