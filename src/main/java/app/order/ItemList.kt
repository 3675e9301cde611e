package app.order

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import api.result.ChartContent
import app.layout.Arrangements
import app.layout2.PositiveCount
import app.ui3.ContentLayouts.LocalContentPadding

// Отступ между столбцами, когда их больше одного.
private val itemSpacing = 12f

/**
 * Сетка элементов; число столбцов берётся из [LocalContentPadding].
 * [key] — ключ элемента, [modifier] — модификатор сетки, [content] — отрисовка одного элемента.
 */
@Composable
fun <T> ItemList(items: List<T>, key: (T) -> Any, modifier: Modifier = Modifier, content: @Composable (T) -> Unit) {
    // The column count is read at composition. With one column the spacing is 0; with two or more
    // it is 12 between columns.
    val columns = LocalContentPadding.current.columns
    ChartContent(
        columns = PositiveCount(columns),
        modifier = modifier,
        horizontalArrangement = Arrangements.spacedBy(if (columns > 1) itemSpacing else 0f),
    ) {
        items(items, { key(it) }) { item -> content(item) }
    }
}
