/*
 * Provides shared Compose building blocks: dividers, bordered cards, section headings, captions, a
 * square colour box and a grid of titled values. GroupedItems splits its ListItem list into rows
 * of the current grid span and hands each item to ListEntry. ListEntry decides whether the item's
 * extra text sits beside or below the value, and ItemLabel draws the value with any side text.
 * Colours come from LocalColorScheme and text goes through StyledText or AppAnnotatedText, so
 * every component follows the scheme the caller provides.
 */
@file:JvmName("ComponentsKt")

package app.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import kotlin.math.max

/** Sizes shared by the components in this file. */
val SpacingSmall = 3.dp
/**
 * Used as the horizontal padding inside LabeledCard.
 */
val SpacingMedium = 14.dp
/**
 * Used as both the width and height of Avatar.
 */
val SpacingLarge = 40.dp

/**
 * One entry of [GroupedItems]: a [title] over its [value], with an optional short [text] beside
 * the value (or below it when longer). [hasPercent] masks the value; [isEmpty] shows the value alone.
 */
data class ListItem(
    val title: String,
    val value: String,
    val text: String? = null,
    val isEmpty: Boolean = false,
    val hasPercent: Boolean = false,
    val selectedColor: Boolean = false,
    val titleMaxLines: Int = 1,
    val onClick: (() -> Unit)? = null,
)

/**
 * A thin full-width divider line.
 */
@Composable
fun Banner(modifier: Modifier = Modifier) =
    Box(modifier.fillMaxWidth()
                .height(1.dp)
                .background(LocalColorScheme.current.divider, RectangleShape))

/**
 * A bordered card with a coloured stripe at its start, placing [content]
 * in a padded column next to the stripe.
 * The stripe uses the accent colour when [enabled] is set.
 */
@Composable
fun LabeledCard(modifier: Modifier = Modifier, onClick: (()->Unit)? = null, enabled: Boolean = false, content: @Composable ColumnScope.() -> Unit) {
    val colors = LocalColorScheme.current
    /**
     * IntrinsicSize.Min gives the row a definite height, so the stripe's fillMaxHeight matches the
     * content height instead of collapsing or growing unbounded.
     */
    val cardModifier = modifier.fillMaxWidth()
                .padding(bottom = 8.dp)
                .height(IntrinsicSize.Min)
                .border(1.dp, colors.divider, RectangleShape)
                .background(colors.surface, RectangleShape)
    /**
     * The click area is added last, so it covers the border and background of the whole card.
     */
    Row(if (onClick != null) cardModifier.clickable(onClick = onClick) else cardModifier) {
        Box(Modifier.width(SpacingSmall)
                .fillMaxHeight()
                .background(if (enabled) colors.accent else colors.divider, RectangleShape))
        // Weight 1 gives the content all the width left after the fixed-width stripe.
        Column(Modifier.weight(1f)
                .padding(horizontal = SpacingMedium, vertical = 12.dp)) {
            content()
        }
    }
}

/**
 * Lays out one grid cell: the uppercased title, then the value through ItemLabel, then any long
 * extra text on its own line. The selected flag is passed through to ItemLabel unchanged.
 */
@Composable
fun ListEntry(item: ListItem,
                       selected: Boolean,
                       modifier: Modifier) {

    val colors = LocalColorScheme.current

    // The extra text is dropped for empty items, and for masked items whose text is exactly "%",
    // so a masked value never shows its unit.
    val text =
        if (!item.isEmpty && (!item.hasPercent || item.text != "%")) {
            item.text
        }
        else null

    // Short texts are shown next to the value, longer ones below it
    val compact = text != null && text.length <= 3

    // Only items with a handler become clickable; others keep the modifier as given.
    val clickModifier = item.onClick?.let { modifier.clickable(onClick = it) } ?: modifier

    // The surface background covers the divider colour the grid draws behind its cells.
    Column(clickModifier.background(colors.surface, RectangleShape).padding(14.dp)) {

        StyledText(
            text = item.title.uppercase(),
            style = TextStyles.labelSmall,
            modifier = Modifier.padding(bottom = 6.dp),
            color = colors.graphite,
            maxLines = item.titleMaxLines,
        )

        // Compact text goes to ItemLabel to sit beside the value, e.g. "kg" (2 chars); "per day"
        // (7 chars) is passed as null and drawn below instead.
        ItemLabel(item, selected = selected, if (compact) text else null)

        if (text != null && !compact) {
            StyledText(
                text = text,
                style = TextStyles.captionSmall,
                modifier = Modifier.padding(top = 2.dp),
                color = colors.graphite,
                maxLines = 1,
            )
        }
    }

}

/**
 * Draws items as a bordered grid whose width in columns comes from the content padding's gridSpan.
 * Nothing is drawn for an empty list.
 */
@Composable
fun GroupedItems(items: List<ListItem>, modifier: Modifier = Modifier) {
    if (items.isEmpty()) {
        return
    }

    val colors = LocalColorScheme.current

    // chunked below needs this to be positive, otherwise it throws.
    val maxColumns = ContentLayouts.LocalContentPadding.current.gridSpan

    // Longest value length seen so far, so the style does not switch back once values got long
    val maxLength = remember { intArrayOf(0) }
    // The remembered array keeps the maximum across recompositions, so it only grows while this
    // composable stays in the composition.
    maxLength[0] = max(maxLength[0], items.maxOf { item -> item.value.length })

    // Once any value has been longer than 9 characters, every entry receives true and uses the
    // larger value style.
    val gridBound = maxLength[0] > 9

    val grid = items.chunked(maxColumns)

    // Cells sit 1.dp apart on a divider-coloured background, so the gaps show as grid lines.
    Column(
        modifier = modifier.fillMaxWidth()
            .border(1.dp, colors.divider, RectangleShape)
            .background(colors.divider, RectangleShape),
        verticalArrangement = Arrangement.spacedBy(1.dp),
    ) {

        grid.forEach { row ->

            Row(Modifier.height(IntrinsicSize.Min), horizontalArrangement = Arrangement.spacedBy(1.dp)) {

                // Only the last chunk can be shorter than maxColumns, so only that row is
                // stretched.
                row.forEachIndexed { index, item ->

                    // Rows with fewer items stretch them; the last item takes the remaining columns
                    val weight = if (row.size < maxColumns) {

                        val columns = maxColumns

                        // With 4 columns and 2 items, each gets weight 2. With 3 columns and 2
                        // items, 3 % 2 != 0, so the first gets 1 and the last gets 3 - 1 = 2. A
                        // single item always gets the full span.
                        if (columns % row.size == 0) columns / row.size
                        else if (index == row.lastIndex) columns - index
                        else 1

                    } else 1

                    // fillMaxHeight together with the row's IntrinsicSize.Min makes all cells in a
                    // row as tall as the tallest one.
                    ListEntry(item, gridBound, modifier = Modifier.weight(weight.toFloat()).fillMaxHeight())

                }
            }

        }
    }

}

/**
 * Draws the value of an item, larger when selected, with the optional short text beside it.
 */
@Composable
fun ItemLabel(item: ListItem, selected: Boolean, text: String?) {

    val colors = LocalColorScheme.current

    // Empty items return early with a plain headline in the muted colour; the selected flag, the
    // accent flag and the side text are ignored.
    if (item.isEmpty) {

        StyledText(
            text = if (item.hasPercent) "\u2022\u2022\u2022\u2022" else item.value,
            style = TextStyles.headlineSmall,
            color = colors.graphite,
            maxLines = 1,
        )

        return
    }

    Row(verticalAlignment = Alignment.Bottom) {

        // Weight without fill lets the value shrink and be cut to one line, so the side text keeps
        // its space.
        StyledText(
            // Masked values are shown as bullets
            text = if (item.hasPercent) "\u2022\u2022\u2022\u2022" else item.value,
            style = if (selected) TextStyles.hintLarge else TextStyles.hint,
            modifier = Modifier.weight(1f, fill = false),
            color = if (item.selectedColor) colors.accent
            else colors.ink,
            maxLines = 1,
        )

        text?.let {
            StyledText(
                text = it,
                style = TextStyles.subtitleSmall,
                modifier = Modifier.padding(start = 4.dp, bottom = 3.dp),
                color = colors.graphite,
                maxLines = 1,
            )
        }
    }

}

/**
 * Shows an annotated caption in the muted colour with a divider 14.dp below it.
 */
@Composable
fun Footer(text: AnnotatedString) {
    Column(Modifier.fillMaxWidth()) {
        AppAnnotatedText(
            text = text,
            style = TextStyles.captionMedium,
            color = LocalColorScheme.current.graphite,
        )
        Banner(Modifier.padding(top = 14.dp))

    }
}

@Composable
fun Caption(text: String?) {
    Column(Modifier.fillMaxWidth()) {
        // A null text is shown as an empty string, so the divider still keeps its place.
        StyledText(
            text = text ?: "",
            style = TextStyles.captionMedium,
            color = LocalColorScheme.current.graphite
        )
        Banner(Modifier.padding(top = 14.dp))
    }
}

/**
 * Shows a large title, an optional muted subtitle, and a divider below both.
 */
@Composable
fun TitleWithSubtitle(title: String, subtitle: String? = null){
    Column(Modifier.fillMaxWidth()) {
        StyledText(text = title, style = TextStyles.titleLarge, modifier = Modifier.padding(bottom = 2.dp))
        subtitle?.let { StyledText(text = it, style = TextStyles.captionMedium, color = LocalColorScheme.current.graphite) }
        Banner(Modifier.padding(top = 14.dp))
    }
}

/**
 * Renders a section header: an uppercased overline label followed by a divider
 * filling the rest of the row.
 *
 * @param title    The section label, shown in upper case.
 * @param modifier Optional modifier for layout placement.
 * @param uppercase Whether the label uses the accent colour.
 */
@Composable
fun SectionHeader(title: String, modifier: Modifier = Modifier, uppercase: Boolean = false) {

    Row(
        modifier.fillMaxWidth().padding(top = 22.dp, bottom = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // The end padding keeps a 10.dp gap between the label and the divider.
        StyledText(
            text = title.uppercase(),
            style = TextStyles.overline,
            color = if (uppercase) LocalColorScheme.current.accent
            else LocalColorScheme.current.graphite,
            modifier = Modifier.padding(end = 10.dp)
        )

        // Weight 1 lets the divider fill the width left after the label.
        Banner(Modifier.weight(1f))

    }

}

@Composable
@JvmName("Avatar")
fun Avatar(color: Color?, modifier: Modifier) {

    val colors = LocalColorScheme.current

    // A 40.dp square filled with the given colour, or with the surface colour when it is null, and
    // outlined with the divider colour.
    Box(modifier.width(SpacingLarge)
                .height(SpacingLarge)
                .background(color ?: colors.surface, RectangleShape)
                .border(1.dp, colors.divider, RectangleShape))

}
