/*
 * Builds the body of one lazy-list item for a card. Variants 0, 1 and 2 each render a single
 * section. Any other variant renders a grouped summary of the card's fields.
 */
package app.pelvabex.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.lanvitix.LanviTixCard
import app.ui3.GroupedItems
import app.ui3.ListItem

/** Содержимое пункта списка по системе [s]; `variant` выбирает пункт. */
internal fun stickLengthContent(
    variant: Int,
    s: LanviTixCard,
): @Composable LazyItemScope.() -> Unit = {
    when (variant) {
        0 -> Palette(s.palette)
        1 -> Details(s)
        2 -> Markup(s)
        else -> {
            // These summary rows are used for any variant outside 0–2, for example 3 or -1. A
            // missing version number shows as a dash, and the component count is the size of the
            // components list.
            val items = listOf(
                ListItem("Тип", s.name),
                ListItem("Наценка", s.markup.value, s.markup.unit),
                ListItem("Версия", s.versionNumber ?: "—"),
                ListItem("Компонентов", s.components.size.toString()),
            )
            GroupedItems(
                items = items,
                modifier = Modifier.padding(top = 12.dp),
            )
        }
    }
}
