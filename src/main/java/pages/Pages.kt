@file:Suppress("UNUSED_PARAMETER")

package pages

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui3.LocalAppColors
import app.ui3.StyledText
import app.ui3.TextStyles
import app.ui3.emit

/** Where a paged list stands: a page loading, the last one failed, more to come. */
interface PageState {
    val loading: Boolean
    val failed: Boolean
    val hasMore: Boolean
}

/** A paged list's footer row while the next page loads (the footer of ScreenLambda's else branch). */
object PageViews {
    fun LoadingRow(text: String, composer: Composer, changed: Int) = emit(composer) {
        StyledText(text, TextStyles.caption, Modifier.padding(vertical = 12.dp), color = LocalAppColors.current.graphite)
    }
}
