@file:Suppress("UNUSED_PARAMETER")

package details

import androidx.compose.runtime.Composer
import app.orders.ui.InfoRow
import app.ui3.StyledText
import app.ui3.TextStyles
import app.ui3.emit
import app.ui3.linkText

/** A details pane's head and lines (ScreenLambda kinds 4 and 6), explicit form. */
object DetailViews {
    fun Header(header: DetailHeader, actions: DetailActions, composer: Composer, changed: Int) = emit(composer) {
        StyledText(header.title, TextStyles.titleMedium)
    }

    fun Entry(entry: DetailEntry, actions: DetailActions, composer: Composer, changed: Int) = emit(composer) {
        InfoRow(entry.label, entry.value)
    }
}

/** A pickable option's row (ScreenLambda kind 5): marked when chosen. */
object OptionRows {
    fun OptionRow(text: String, selected: Boolean, onClick: () -> Unit, composer: Composer, changed: Int) = emit(composer) {
        linkText((if (selected) "● " else "○ ") + text, onClick)
    }
}
