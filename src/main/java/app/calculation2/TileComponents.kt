/*
 * Draws a labelled horizontal strip of position tiles followed by an add tile, all sized from the
 * shared constants below. Each tile is a 40×44 touch cell with a 34dp square inside. The square
 * carries an optional icon and the tile number. Tapping a tile that has a calculation id passes
 * that id to onOpen, and tapping the trailing add tile calls onAdd. When the current tile's index
 * or the tile count changes, the list animates to the current tile.
 */
package app.calculation2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.sliding.PositionTile
import app.tiles.TileIcon
import app.ui3.LocalColorScheme
import app.ui3.AppDivider
import app.ui3.StyledText
import app.ui3.TextStyles

object TileComponents {
    /**
     * Used both as the header row height and as the cell height, so each cell fills the row
     * exactly.
     */
    val tileHeight: Dp = 44.dp
    val smallTileSize: Dp = 34.dp
    val mediumTileSize: Dp = 40.dp
    val largeTileSize: Dp = tileHeight
    val tileSpacing: Dp = 22.dp

    @Composable
    fun AddTileRow(onAdd: () -> Unit) {
        val colorScheme = LocalColorScheme.current
        // The outer box is the larger tap target. clearAndSetSemantics leaves only the button
        // role, so the "+" glyph is not exposed as text.
        Box(
            modifier = Modifier
                .size(mediumTileSize, largeTileSize)
                .clickable(onClick = onAdd)
                .clearAndSetSemantics { role = Role.Button },
            contentAlignment = Alignment.Center,
        ) {
            Box(
                modifier = Modifier
                    .size(smallTileSize)
                    .border(1.dp, colorScheme.textSecondary, RectangleShape),
                contentAlignment = Alignment.Center,
            ) {
                StyledText("+", TextStyles.titleMedium, color = colorScheme.textPrimary, maxLines = 1)
            }
        }
    }

    @Composable
    fun TileList(tiles: List<PositionTile>, onOpen: (String) -> Unit, onAdd: () -> Unit, pagesRoot: Modifier = Modifier) {
        val colorScheme = LocalColorScheme.current
        val scroll = rememberLazyListState()
        // Gives -1 when no tile is current, so nothing scrolls. If several tiles are current, the
        // first one wins.
        val selectedIndex = tiles.indexOfFirst { it.isCurrent }
        // Keyed on the tile count as well, so adding or removing a tile scrolls again even when
        // the index stays the same.
        LaunchedEffect(selectedIndex, tiles.size) {
            if (selectedIndex >= 0) scroll.animateScrollToItem(selectedIndex)
        }
        Column(modifier = Modifier.fillMaxWidth()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(tileHeight)
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                StyledText("ПОЗИЦИИ", TextStyles.overline, Modifier.padding(end = 6.dp), colorScheme.textSecondary, 1)
                // weight(1f) gives the list the width left after the label, and fillMaxHeight
                // stretches it to the 44dp row.
                LazyRow(modifier = Modifier.weight(1f).fillMaxHeight(), state = scroll) {
                    items(tiles) { tile ->
                        TileCard(tile, onOpen)
                    }
                    // The add tile is always the last item, and it is the only item when tiles is
                    // empty.
                    item {
                        AddTileRow(onAdd)
                    }
                }
            }
            AppDivider()
        }
    }

    @Composable
    fun TileCard(tile: PositionTile, onOpen: (String) -> Unit) {
        val colorScheme = LocalColorScheme.current
        val id = tile.calculationId
        val isSelected = tile.isCurrent
        // A tile without a calculationId gets no click handler, and the then() below adds no
        // clickable for it.
        val onClick: (() -> Unit)? = when (id) {
            null -> null
            else -> {
                { onOpen(id) }
            }
        }
        val tileModifier = Modifier
            .size(mediumTileSize, largeTileSize)
            .then(
                when (onClick) {
                    null -> Modifier
                    else -> Modifier.clickable(onClick = onClick)
                },
            )
            .clearAndSetSemantics { selected = tile.isCurrent }
        Box(modifier = tileModifier, contentAlignment = Alignment.Center) {
            // A selected tile uses accentSoft fill with an accent border and content. Other tiles
            // use surface, outline and textSecondary.
            val background = when {
                isSelected -> colorScheme.accentSoft
                else -> colorScheme.surface
            }
            val borderColor = when {
                isSelected -> colorScheme.accent
                else -> colorScheme.outline
            }
            Box(
                modifier = Modifier
                    .size(smallTileSize)
                    .background(background, RectangleShape)
                    .border(1.dp, borderColor, RectangleShape),
                contentAlignment = Alignment.Center,
            ) {
                val contentColor = when {
                    isSelected -> colorScheme.accent
                    else -> colorScheme.textSecondary
                }
                val icon = tile.sketch
                if (icon != null) {
                    // The icon is drawn only when sketch is non-null, centred behind the number.
                    TileIcon(icon, contentColor)
                }
                // The number is always drawn, pinned to the bottom-end corner 1dp from the edge,
                // and can overlap the icon.
                StyledText(
                    tile.number.toString(),
                    TextStyles.captionSmall,
                    Modifier.align(Alignment.BottomEnd).padding(end = 1.dp),
                    contentColor,
                    1,
                )
            }
        }
    }
}
