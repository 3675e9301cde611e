/*
 * Shared Compose building blocks for the sketch screen: a full-width button and a bordered list of
 * selectable rows. ItemList wraps ItemPanel around one ItemRow per model in list order. ItemRow
 * and ClickableButton both read theme colors from LocalAppColors, and each shows its pressed tint
 * from its own remembered interaction source rather than a ripple.
 */
@file:JvmName("ButtonsKt")

package app.sketch

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.ui.graphics.RectangleShape
import app.ui3.AppText
import app.ui3.LocalAppColors
import app.ui3.TextStyles

/**
 * Minimum touch height shared by buttons and rows; heightIn lets content grow taller but never
 * shrinks a button or row below this.
 */
val ItemSize = 48.dp

@Composable
fun ClickableButton(
    text: String,
    enabled: Boolean,
    onClick: () -> Unit,
    ) {
    val colors = LocalAppColors.current
    // Remembered so the same source survives recomposition; with indication set to null, the press
    // state collected from it is the only visual feedback.
    val source = remember { MutableInteractionSource() }
    val isPressed by source.collectIsPressedAsState()
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = if (isPressed) colors.accentSoft else colors.surface2,
            )
            .clickable(
                interactionSource = source,
                indication = null,
                enabled = enabled,
                onClick = onClick,
            )
            .semantics { if (!enabled) disabled() }
            .heightIn(min = ItemSize)
            .padding(horizontal = 12.dp, vertical = 12.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The label is limited to one line and is drawn in graphite instead of ink when disabled.
        AppText(
            text = text,
            style = TextStyles.labelLarge,
            color = if (enabled) colors.ink else colors.graphite,
            maxLines = 1,
        )
    }
}

@Composable
fun ItemList(
    items: ArrayList<ItemRowModel>,
) {
    ItemPanel {
        // Rows are emitted in list order with no keys, so remembered row state such as the
        // interaction source follows the position in the list, not the item.
        items.forEach {
            ItemRow(it, Modifier)
        }
    }
}

@Composable
fun ItemRow(
    item: ItemRowModel,
    modifier: Modifier,
) {
    val colors = LocalAppColors.current
    val source = remember { MutableInteractionSource() }
    val isPressed by source.collectIsPressedAsState()
    Box(
        modifier = modifier
            .background(
                color = if (!item.selected && !isPressed) {
                    colors.surface2
                } else {
                    colors.accentSoft
                },
            )
            .clickable(
                interactionSource = source,
                indication = null,
                onClick = item.onClick,
            )
            .semantics { selected = item.selected }
            .heightIn(min = ItemSize)
            .padding(horizontal = 8.dp, vertical = 12.dp),
        contentAlignment = Alignment.CenterStart,
    ) {
        // Positional arguments are the label, the style, a full-width modifier, the color, at most
        // two lines and centred alignment.
        AppText(
            item.label,
            TextStyles.labelMedium,
            Modifier.fillMaxWidth(),
            if (item.selected) colors.ink else colors.ink,
            2,
            TextAlign.Center,
        )
    }
}

/** A framed column that holds the rows of an [ItemList]. */
@Composable
fun ItemPanel(content: @Composable ColumnScope.() -> Unit) {
    Column(Modifier.fillMaxWidth().border(1.dp, LocalAppColors.current.line, RectangleShape), content = content)
}
