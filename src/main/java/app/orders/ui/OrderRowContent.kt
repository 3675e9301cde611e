/*
 * Draws one row of the orders list as four styled text lines: the request number or a fallback
 * text, the customer name, the formatted creation date, and the total formatted with the currency
 * held in a State. The first constructor value must be the OrderListItem and the second a State
 * holding a CurrencyMeta. invoke ignores its first argument and takes the Composer and change
 * flags as its second and third.
 */
package app.orders.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import app.actions.UiHelpers2.formatMoney
import app.order.formatLocalDate
import app.ui3.AppTypography
import app.ui3.styledText
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.orders.data.OrderListItem

/**
 * One order's lines in the orders list, moved out of app.actions.ScreenLambda (its kind 20): the number
 * ("Без номера" without one), the customer, the creation date and the total in the tenant's currency.
 */
class OrderRowContent(
    val first: Any?,
    val second: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = run {
                val order = first as OrderListItem
                val currency = second as State<*>
                val composer = p2 as Composer
                val changed = p3 as Int
                val impl = composer
                // When bits 0x11 of changed equal 16 (no change reported and bit 0 clear),
                // shouldExecute may let the composer skip the body; otherwise all four texts are
                // emitted again.
                if (impl.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val number = order.requestNumber
                    styledText(number ?: "Без номера", AppTypography.number, null, 0L, 0, null, false, composer, 0, 124)
                    styledText(order.customerName, AppTypography.title, null, 0L, 0, null, false, composer, 0, 124)
                    styledText(formatLocalDate(order.createdAt), AppTypography.caption, null, 0L, 0, null, false, composer, 0, 124)
                    // currency.value is read during composition, so a new currency recomposes the
                    // row. A null or non-CurrencyMeta value fails this cast.
                    styledText(
                        formatMoney(order.totalSellingKopecks, currency.value as CurrencyMeta),
                        AppTypography.meta,
                        null,
                        0L,
                        0,
                        null,
                        false,
                        composer,
                        0,
                        124,
                    )
                } else {
                    // A skipped row keeps the texts it emitted last time.
                    impl.skipToGroupEnd()
                }
                Unit
    }
}
