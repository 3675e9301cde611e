/*
 * Compose UI for choosing the product type. renderCuttingModeSection stacks an availability
 * warning, a heading and a hint. Below them come the regular tiles two per row, then each wide
 * tile at full width. A tile counts as selected when its productType equals mode. Every tap passes
 * the tile itself to onSelect.
 */
package app.calculation2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui3.DoorIndicator
import app.ui3.PlainText
import app.ui3.StyledText
import app.ui3.TextStyles
import app.ui3.Tone
import app.ui3.ToneContainer
import app.network2.Availability
import app.sliding.CuttingMode

/**
 * Used as dp both for the gap between tiles and the space below each row, which is 10 dp.
 */
private val defaultWeight = 10f

/**
 * Regular (non-wide) tiles laid out two per row; a short last row is padded with spacers.
 */
@Composable
internal fun renderRows(mode: CuttingMode?, availability: Availability, onSelect: (CategoryTile) -> Unit) {
    CategoryTiles.tiles.filter { !it.isWide }.chunked(2).forEach { rowTiles ->
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = defaultWeight.dp),
            horizontalArrangement = Arrangement.spacedBy(defaultWeight.dp),
            verticalAlignment = Alignment.Top,
        ) {
            rowTiles.forEach { tile ->
                val selected = tile.productType?.let { it == mode } ?: false
                renderSelectableItem(
                    tile = tile,
                    selected = selected,
                    availability = availability,
                    onSelect = { onSelect(tile) },
                    modifier = Modifier.weight(1f),
                )
            }

            // With five regular tiles the rows hold 2, 2 and 1. The last row gets one weighted
            // Spacer, so its lone tile keeps half the width.
            repeat(2 - rowTiles.size) {
                Spacer(modifier = Modifier.weight(1f))
            }
        }
    }
}

/**
 * Shows a warning when the selected product type is not available.
 */
@Composable
internal fun validateSelection(mode: CuttingMode?, availability: Availability) {
    if (mode == null) return
    // first throws if no tile has this mode, so every mode passed here must have a tile.
    val first = CategoryTiles.tiles.first { it.productType == mode }
    // Nothing is shown while isPending holds for the tile. Otherwise the warning shows the tile's
    // categorySubtitle text.
    if (CategoryTiles.isPending(first, availability)) return
    ToneContainer(
        Tone.WARNING,
        modifier = Modifier.padding(bottom = 14.dp),
    ) { PlainText(CategoryTiles.categorySubtitle(first, availability)) }
}

@Composable
internal fun renderCuttingModeSection(mode: CuttingMode?, availability: Availability, onSelect: (CategoryTile) -> Unit) {
    Column(modifier = Modifier.fillMaxWidth()) {
        validateSelection(mode, availability)
        StyledText(text = "Что считаем", style = TextStyles.titleSmall, modifier = Modifier.padding(bottom = 4.dp))
        StyledText(
            text = "Тип определяет доступные профильные системы и раскладки. Отключённые типы вашей компании сейчас недоступны",
            style = TextStyles.headlineSmall,
            modifier = Modifier.padding(bottom = 16.dp),
            color = DoorIndicator.provider.current.graphite,
        )
        renderRows(mode, availability, onSelect)
        // Wide tiles come after the grid, each at full width with the same bottom gap as the rows.
        CategoryTiles.tiles.filter { it.isWide }.forEach { tile ->
            val selected = tile.productType?.let { it == mode } ?: false
            renderSelectableItem(
                tile = tile,
                selected = selected,
                availability = availability,
                onSelect = { onSelect(tile) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = defaultWeight.dp),
            )
        }
    }
}

