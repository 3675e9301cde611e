package app.listing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.layout.measure.NamedAction
import app.ui3.LabeledCard
import app.ui3.linkText

/** How a list row is drawn: framed as a card, or plain. */
class ListRowStyle(val framed: Boolean)

/**
 * A list row: its [content], then its [actions] as links [spacing] dp apart (an action marked
 * [NamedAction.enabled] in [accent]); [title] names the row to accessibility services.
 */
@Composable
fun renderItem(
    title: String,
    actions: List<NamedAction>,
    style: ListRowStyle,
    accent: Color,
    modifier: Modifier? = null,
    spacing: Int,
    content: @Composable () -> Unit,
) {
    val body: @Composable ColumnScope.() -> Unit = {
        content()
        if (actions.isNotEmpty()) {
            Row(horizontalArrangement = Arrangement.spacedBy(spacing.dp)) {
                for (action in actions) linkText(action.label, action.action, color = if (action.enabled) accent else null)
            }
        }
    }
    val rowModifier = (modifier ?: Modifier).semantics { contentDescription = title }
    if (style.framed) LabeledCard(rowModifier, content = body) else Column(rowModifier, content = body)
}
