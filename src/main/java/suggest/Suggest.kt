/*
 * Draws a suggested customer as a tappable row, and turns a tap into a call that hands the
 * customer and its kind to an untyped two-argument callback, cast when it runs.
 */
@file:Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")

package suggest

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui3.LocalAppColors
import app.ui3.StyledText
import app.ui3.TextStyles
import app.ui3.emit
import com.welnomex.mobile.feature.customers.data.CustomerSuggestItem

/** A suggested customer's click (ScreenLambda kind 12): hands the customer to [onPick] with its [kind]. */
class SuggestLambda(val onPick: Function2<*, *, *>, val suggestion: CustomerSuggestItem, val kind: Int) : () -> Unit {
    /**
     * onPick is cast unchecked to take (CustomerSuggestItem, Int), so whatever is passed in must
     * accept those two arguments.
     */
    override fun invoke() {
        (onPick as (CustomerSuggestItem, Int) -> Any?)(suggestion, kind)
    }
}

/** A suggested customer's row: the name and the phone. */
object SuggestViews {
    fun SuggestRow(suggestion: CustomerSuggestItem, onClick: () -> Unit, composer: Composer, changed: Int, defaults: Int) = emit(composer) {
        // Padding comes after clickable, so the 8 dp above and below also answer taps.
        Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp)) {
            StyledText(suggestion.displayName, TextStyles.body)
            // With a null phone, only the name line is drawn.
            suggestion.phone?.let { StyledText(it, TextStyles.caption, color = LocalAppColors.current.graphite) }
        }
    }
}
