@file:Suppress("UNUSED_PARAMETER")

package widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.support2.SupportMessageCard
import app.ui3.LocalAppColors
import app.ui3.StyledText
import app.ui3.TextStyles
import app.ui3.emit
import chat.ChatMessage

/** A hint under a block (ScreenLambda kind 26), explicit form. */
object Hints {
    fun Hint(text: String, level: Int, composer: Composer, changed: Int, defaults: Int) = emit(composer) {
        StyledText(text, TextStyles.caption, color = LocalAppColors.current.graphite)
    }
}

/** A message of a support conversation (ScreenLambda kind 23); a tap calls [onClick]. */
object MessageViews {
    fun MessageItem(message: ChatMessage, onClick: () -> Unit, composer: Composer, changed: Int) = emit(composer) {
        Column(Modifier.clickable(onClick = onClick)) { SupportMessageCard(message) }
    }
}
