package app.order

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui3.ContentLayouts.LocalContentPadding

// Отступ между столбцами, когда их больше одного.
private val gridSpacing = 12f

/**
 * Сетка элементов; число столбцов берётся из [LocalContentPadding].
 * [key] — ключ элемента, [modifier] — модификатор сетки, [content] — отрисовка одного элемента.
 */
@Composable
fun <T> ItemList(items: List<T>, key: (T) -> Any, modifier: Modifier = Modifier, content: @Composable (T) -> Unit) {
    // The column count is read at composition. With one column the spacing is 0; with two or more
    // it is 12 between columns.
    val columns = LocalContentPadding.current.columns
    LazyVerticalGrid(
        columns = GridCells.Fixed(columns.coerceAtLeast(1)),
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy((if (columns > 1) gridSpacing else 0f).dp),
    ) {
        items(items, { key(it) }) { item -> content(item) }
    }
}
