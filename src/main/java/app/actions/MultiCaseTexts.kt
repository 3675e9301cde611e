package app.actions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.ui3.StyledText
import app.ui3.TextStyles

/** A one-line label, for the MultiCaseLambda cases whose own label composable no file declares. */
@Composable
fun LabelText(text: String) = StyledText(text, TextStyles.body)

/** A label with its count beside it (MultiCaseLambda's metric row and length badge). */
@Composable
fun CountLabel(text: String, count: Int) = Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
    StyledText(text, TextStyles.body)
    StyledText(count.toString(), TextStyles.bodyMedium)
}
