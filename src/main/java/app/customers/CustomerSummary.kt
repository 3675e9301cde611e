package app.customers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.order.formatPhoneNumber
import app.ui3.AppText
import app.ui3.AppTypography
import app.ui3.Palette
import app.ui3.emit
import app.ui3.row
import app.ui3.weight
import com.welnomex.mobile.feature.customers.data.CustomerListItem

/**
 * A customer's lines in the customers list, moved out of app.actions.ScreenLambda (its kind 11): the
 * name and the calculations count on one line, the phone under them ("Телефон не указан" without one).
 */
class CustomerSummary(
    val first: Any?,
    val second: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = run {
        val customer = first as CustomerListItem
        val palette = second as Palette
        val composer = p2 as Composer
        val changed = p3 as Int
        val impl = composer
        if (impl.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            // The row holds the name and the count, so the phone line sits below them.
            val base = Modifier
            row(composer, base, Arrangement.Start, Alignment.Top) { scope, composer, _ ->
            val name = customer.displayName
            val title = AppTypography.title
            if (!(1.0f > 0.0)) {
                throw IllegalArgumentException("invalid weight; must be greater than zero")
            }
            emit(composer) { AppText(name, title, weight(scope, Modifier, 1.0f), maxLines = 1, softWrap = false) }
            emit(composer) { AppText(
                customer.calculationsCount.toString(),
                AppTypography.number,
                color = palette.muted,
                softWrap = false,
            ) }
            }
            // A null phone and a blank one are treated the same.
            val phone = customer.phone?.takeIf { raw -> !raw.isBlank() }
            // formatPhoneNumber keeps a number it cannot regroup; an empty result shows the same "Телефон не указан"
            // text as a missing one.
            val phoneText = if (phone != null) {
                formatPhoneNumber(phone).takeIf { it.isNotEmpty() } ?: "Телефон не указан"
            } else {
                "Телефон не указан"
            }
            emit(composer) { AppText(
                phoneText,
                AppTypography.meta,
                base.padding(top = 4f.dp),
                palette.muted,
                1,
                null,
                false,
            ) }
        } else {
            impl.skipToGroupEnd()
        }
        Unit
    }
}
