package app.common

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui3.AppText
import app.ui3.LocalAppColors
import app.ui3.TextStyles
import app.ui3.emit

/** A list item's caption line, [topPadding] dp below what precedes it (the explicit form its callers have). */
fun navigationText(text: String, topPadding: Float, composer: Composer, changed: Int, defaults: Int) = emit(composer) {
    val top = if (defaults and 2 != 0) 8f else topPadding
    AppText(text, TextStyles.labelMedium, Modifier.padding(top = top.dp), LocalAppColors.current.graphite)
}
