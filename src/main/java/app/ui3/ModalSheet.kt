/*
 * Shows a modal dialog laid out as one framed column: a header row with the title and a close
 * link, then the caller's content beneath it.
 */
package app.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

/** A sheet over the screen with its [title] and a «Закрыть» link; back and a tap outside call [onDismiss]. */
@Composable
fun ModalSheet(title: String, onDismiss: () -> Unit, content: @Composable ColumnScope.() -> Unit) {
    Dialog(onDismissRequest = onDismiss) {
        val colors = LocalAppColors.current
        // Background and border come before padding in the chain, so the 16 dp inset lies inside
        // the frame.
        Column(
            Modifier
                .fillMaxWidth()
                .background(colors.paper, RectangleShape)
                .border(1.dp, colors.line, RectangleShape)
                .padding(16.dp),
        ) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // Weight 1 gives the title all the width the link leaves, keeping the link at the
                // row's end.
                StyledText(title, TextStyles.titleMedium, Modifier.weight(1f))
                linkText("Закрыть", onDismiss)
            }
            // Content runs in the sheet's column scope, so its children stack under the header.
            content()
        }
    }
}
