/*
 * Draws the category tiles of a picker. renderSelectableItem builds the bordered, pressable card
 * and picks a compact vertical layout (renderRow) or a wide horizontal one (renderExpandedItem).
 * It then lays a corner badge from renderSoonBadge over the content. Both layouts draw an icon
 * chosen by renderTypeIcon from the tile's product type and text from renderLabel, tinted by
 * pickContentColor. The card works out pending once and passes it down as the children's selected
 * flag; highlighted (selected and pending) drives the accent border, the background, the badge and
 * the text padding.
 */
package app.calculation2

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.network2.Availability
import app.sliding.CuttingMode
import app.ui3.DrawCheckedIndicator
import app.ui3.DrawDashedIndicator
import app.ui3.DrawDottedIndicator
import app.ui3.DrawFilledIndicator
import app.ui3.DrawOutlinedIndicator
import app.ui3.DrawPressedIndicator
import app.ui3.LocalColorScheme
import app.ui3.StyledText
import app.ui3.CheckIndicator
import app.ui3.SwatchGlyphs
import app.ui3.TextStyles

/**
 * Card width for tiles whose isWide is false; wide tiles use selectedWidth, 136dp, so they come
 * out narrower than compact ones.
 */
val itemWidth = 170.dp
val selectedWidth = 136.dp
val iconPadding = 12.dp
val smallSpacing = 10.dp
val rowHeight = 56.dp
/**
 * Equal to rowHeight, so the compact and expanded layouts both draw the icon at 56dp.
 */
val expandedIconSize = rowHeight
val panelHeight = 96.dp
val textGap = 14.dp
/**
 * End padding for the expanded text column: 52dp when the text tag is shown, 36dp when the check
 * glyph is shown.
 */
val expandedOffset = 52.dp
val indentOffset = 36.dp

@Composable
fun renderTypeIcon(
    tile: CategoryTile,
    color: Color,
    surfaceSize: Dp
) {
    // A null productType falls to the checked indicator; surfaceSize.value passes the raw dp
    // number as a Float, so 56.dp becomes 56f.
    when (tile.productType) {
        CuttingMode.WINDOW -> DrawOutlinedIndicator(color, null, surfaceSize.value)
        CuttingMode.DOOR -> DrawDashedIndicator(color, null, surfaceSize.value)
        CuttingMode.BALCONY_BLOCK -> DrawDottedIndicator(color, null, surfaceSize.value)
        CuttingMode.FACADE -> DrawFilledIndicator(color, null, surfaceSize.value)
        CuttingMode.SLIDING -> DrawPressedIndicator(color, null, surfaceSize.value)
        null -> DrawCheckedIndicator(color, null, surfaceSize.value)
    }
}

@Composable
fun pickContentColor(selected: Boolean): Color {
    // Selected content gets the full content color and unselected content the muted one, which
    // keeps subtitles muted in renderLabel either way.
    val color = if (selected) LocalColorScheme.current.content else LocalColorScheme.current.contentMuted
    return color
}

@Composable
fun renderRow(
    tile: CategoryTile,
    selected: Boolean,
    availability: Availability
) {
    val color = pickContentColor(selected)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(iconPadding)
    ) {
        // weight(1f) gives the icon box the height left over after the label, so the label keeps
        // its natural size at the bottom and the icon centers above it.
        Box(
            modifier = Modifier.fillMaxWidth().weight(1f),
            contentAlignment = Alignment.Center
        ) {
            renderTypeIcon(tile = tile, color = color, surfaceSize = rowHeight)
        }

        // Compact cards cap the subtitle at three lines, expanded cards at five.
        renderLabel(
            tile = tile,
            color = color,
            selected = selected,
            availability = availability,
            titleLines = 3,
            layoutModifier = Modifier.padding(top = smallSpacing)
        )
    }
}

@Composable
fun renderExpandedItem(
    tile: CategoryTile,
    selected: Boolean,
    highlighted: Boolean,
    availability: Availability
) {
    val color = pickContentColor(selected)
    // The end padding follows the badge from renderSoonBadge: selected false (tag shown) gives
    // 52dp, selected and highlighted (check shown) gives 36dp, and selected without highlighted
    // (no badge) gives 0dp.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(iconPadding),
        horizontalArrangement = Arrangement.spacedBy(textGap),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The fixed 96dp height sets a floor on the row height, and the 56dp icon centers
        // vertically inside it.
        Box(
            modifier = Modifier.height(panelHeight),
            contentAlignment = Alignment.Center
        ) {
            renderTypeIcon(
                tile = tile,
                color = color,
                surfaceSize = expandedIconSize
            )
        }

        // Leaves room for the badge drawn in the top corner of the card.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(end = if (!selected) expandedOffset else if (highlighted) indentOffset else 0.dp)
        ) {
            renderLabel(
                tile = tile, color = color, selected = selected,
                availability = availability, titleLines = 5
            )
        }
    }
}

@Composable
fun renderLabel(
    tile: CategoryTile,
    color: Color,
    selected: Boolean,
    availability: Availability,
    titleLines: Int,
    layoutModifier: Modifier = Modifier
) {
    // Pending tiles show their optional hint, and an absent hint becomes empty so no subtitle is
    // drawn; other tiles show the subtitle CategoryTiles derives from availability.
    val title = if (CategoryTiles.isPending(tile, availability)) tile.hint.orEmpty() else CategoryTiles.categorySubtitle(tile, availability)
    Column(modifier = layoutModifier) {
        StyledText(
            text = tile.label,
            style = TextStyles.title,
            color = color
        )
        // Blank text skips the subtitle and its 2dp top gap entirely.
        if (title.isNotBlank()) {
            // With colors from pickContentColor, both branches end up contentMuted, so only the
            // title changes with selection.
            val subtitleColor =
                if (selected) LocalColorScheme.current.contentMuted else color
            StyledText(
                text = title,
                style = TextStyles.subtitle,
                modifier = Modifier.padding(top = 2.dp),
                color = subtitleColor,
                maxLines = titleLines
            )
        }
    }
}

// Unavailable tiles get a "soon" tag; available selected tiles get a check glyph.
@Composable
fun renderSoonBadge(selected: Boolean, pending: Boolean, layoutModifier: Modifier) {
    val welnoMexColors = LocalColorScheme.current
    // Non-pending tiles get only the tag, and the early return keeps the check glyph off them even
    // when selected is true; the 8dp padding sits outside the 1dp border and the 5x2dp padding
    // inside it.
    if (!pending) {
        StyledText(
            text = "Скоро",
            style = TextStyles.captionSmall,
            modifier = layoutModifier
                .padding(8.dp)
                .border(1.dp, welnoMexColors.outline, RectangleShape)
                .padding(horizontal = 5.dp, vertical = 2.dp),
            color = welnoMexColors.contentMuted
        )
        return
    }
    // A pending tile that isn't selected gets no badge at all.
    if (selected) {
        Box(
            modifier = layoutModifier
                .padding(10.dp)
                .size(SwatchGlyphs.iconSize)
                .background(welnoMexColors.accent, RectangleShape),
            contentAlignment = Alignment.Center
        ) {
            CheckIndicator(true, welnoMexColors.surface)
        }
    }
}

@Composable
fun renderSelectableItem(
    tile: CategoryTile,
    selected: Boolean,
    availability: Availability,
    onSelect: () -> Unit,
    modifier: Modifier
) {
    val isWide = tile.isWide
    val welnoMexColors = LocalColorScheme.current
    val pending =
        CategoryTiles.isPending(tile, availability)
    // One remembered source is shared with selectable, so the press state collected here is the
    // card's own and survives recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    val pressed = interactionSource.collectIsPressedAsState().value
    // Pressing shrinks the card to 97% with a spring, and releasing springs it back to 100%;
    // because indication is null, this scale is the only press feedback.
    val scale by animateFloatAsState(
        targetValue = if (pressed) 0.97f else 1f,
        animationSpec = spring()
    )
    // Both must hold, so a selected tile that isn't pending gets neither the accent styling nor
    // the check.
    val highlighted = selected && pending
    // Width is set before scale, so layout keeps the full width while the drawn card, border and
    // background included, shrinks; enabled = pending makes taps on non-pending tiles do nothing.
    Box(
        modifier = modifier
            .width(if (isWide) selectedWidth else itemWidth)
            .scale(scale)
            .border(
                width = 1.dp,
                color = if (highlighted) welnoMexColors.accent else welnoMexColors.outline,
                shape = RectangleShape
            )
            .background(
                color = if (highlighted) welnoMexColors.accentContainer else welnoMexColors.surface,
                shape = RectangleShape
            )
            .selectable(
                selected = highlighted,
                interactionSource = interactionSource,
                indication = null,
                enabled = pending,
                onClick = onSelect
            )
            .semantics {
                contentDescription = tile.label
                // Only non-pending tiles get a stateDescription, carrying the same subtitle text
                // renderLabel shows for them.
                if (!CategoryTiles.isPending(tile, availability)) {
                    stateDescription = CategoryTiles.categorySubtitle(tile, availability)
                }
            }
    ) {
        // Children get pending as their selected flag, so content color follows pending rather
        // than the caller's selected.
        if (isWide) {
            renderExpandedItem(tile = tile, selected = pending, highlighted = highlighted, availability = availability)
        } else {
            renderRow(tile = tile, selected = pending, availability = availability)
        }

        // Placed last in the Box so the badge draws over the content at the top-end corner.
        renderSoonBadge(
            selected = highlighted,
            pending = pending,
            layoutModifier = Modifier.align(Alignment.TopEnd)
        )
    }
}
