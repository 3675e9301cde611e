package app.order.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draganddrop.DragAndDropNode
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.node.requireLayoutNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

import app.ui.compose.CalendarState
import app.ui.compose.DateConverter
import calendar.WheelItemTag
import calendar.itemHeight

import kotlin.math.absoluteValue

import kotlinx.coroutines.flow.filter

import app.platform.Platform
import platform.currentPlatform

import stock.AccessInfo
import stock.RoleType

import theme.AppText
import theme.AppTextStyles
import theme.LocalAppColors

/** Пикер даты в стиле колеса: день, месяц, год. */
@Composable
fun DatePicker(state: CalendarState) {
    LaunchedEffect(Unit) { state.beginEditing() }

    val today = state.selectedDate ?: state.today
    // Always year - 30..year + 10: 41 entries, with the current year at index 30.
    val yearRange = minOf(today.year - 30, today.year)..maxOf(today.year + 10, today.year)
    val record = DateConverter.toRecord(today)

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(5 * itemHeight)
    ) {
        Row(modifier = Modifier.fillMaxWidth()) {
            WheelColumn("day", record.lastDay.dayOfMonth, today.dayOfMonth - 1, { (it + 1).toString() }, Modifier.weight(1f)) {
                state.selectDay(today, it)
            }
            WheelColumn("month", 12, record.month - 1, { (it + 1).toString() }, Modifier.weight(1f)) {
                state.selectMonth(today, it)
            }
            WheelColumn("year", yearRange.count(), today.year - yearRange.first, { (yearRange.first + it).toString() }, Modifier.weight(1f)) {
                state.selectYear(today, yearRange.first + it)
            }
        }
        Divider()
    }
}

/** Колесо выбора: выбранным считается элемент, оказавшийся по центру после прокрутки. */
@Composable
fun WheelColumn(
    label: String,
    count: Int,
    selectedIndex: Int,
    itemText: (Int) -> String,
    modifier: Modifier,
    onChange: (Int) -> Unit
) {
    val itemHeightPx = with(LocalDensity.current) { itemHeight.toPx() }
    // The initial index is used only on first composition. coerceIn(0, count - 1) throws when
    // count is 0, so count must be at least 1.
    val lazyListState = rememberLazyListState(selectedIndex.coerceIn(0, count - 1))
    // Keyed on count so that the clamp follows a new count, such as a month with fewer days.
    val selection by remember(count) {
        derivedStateOf {
            // With two items of padding above, the item at firstVisibleItemIndex sits in the
            // centre. Once more than half of it has scrolled away, the next item is nearer the
            // centre. Example: with a 48 px item, an offset of 30 > 24 selects index + 1.
            val shift = if (lazyListState.firstVisibleItemScrollOffset > itemHeightPx / 2) 1 else 0
            (lazyListState.firstVisibleItemIndex + shift).coerceIn(0, count - 1)
        }
    }
    // The collector below runs for the life of lazyListState, so it reads the latest index and
    // callback through these.
    val currentSelectedIndex by rememberUpdatedState(selectedIndex)
    val currentOnChange by rememberUpdatedState(onChange)

    // Scrolls only when the outside value differs from the centred item, so it does not move a
    // wheel the user has just set.
    LaunchedEffect(selectedIndex, count) {
        if (selection != selectedIndex) lazyListState.scrollToItem(selectedIndex.coerceIn(0, count - 1))
    }
    // Сообщаем о выборе, только когда прокрутка остановилась.
    LaunchedEffect(lazyListState) {
        // snapshotFlow also emits the current false at start. It reports only when the centred
        // item differs.
        snapshotFlow { lazyListState.isScrollInProgress }
            .filter { !it }
            .collect { if (selection != currentSelectedIndex) currentOnChange(selection) }
    }

    LazyColumn(
        modifier = modifier
            .height(itemHeight * 5)
            .semantics { contentDescription = label },
        state = lazyListState,
        contentPadding = PaddingValues(vertical = 2 * itemHeight),
        flingBehavior = rememberSnapFlingBehavior(lazyListState)
    ) {
        items(count) {
            val offset = (selection - it).absoluteValue
            WheelItem(label, it, itemText(it), offset) { currentOnChange(it) }
        }
    }
}

@Composable
fun WheelItem(label: String, index: Int, text: String, offset: Int, onClick: () -> Unit) {
    val colors = LocalAppColors.current
    // Full opacity at the centre, 0.6 one item away, 0.35 beyond.
    val alpha = when (offset) {
        0 -> 1f
        1 -> 0.6f
        else -> 0.35f
    }
    val itemModifier = Modifier
        .fillMaxWidth()
        .height(itemHeight)
    WheelItemTag(itemModifier, "wheel-" + label, index.toString())
    Box(
        modifier = itemModifier.clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        AppText(
            text = text,
            style = if (offset == 0) AppTextStyles.bodyBold else AppTextStyles.body,
            color = (if (offset == 0) colors.textPrimary else colors.textSecondary).copy(alpha = alpha),
            maxLines = 1
        )
    }
}

/** Попадает ли точка в координатах корня в границы узла. */
internal fun DragAndDropNode.isPointInBounds(positionInRoot: Offset): Boolean {
    // The layout node and its coordinates must be attached before reading the position.
    if (!node.isAttached) return false
    val coordinates = requireLayoutNode().coordinates
    if (!coordinates.isAttached) return false
    val (x1, y1) = coordinates.positionInRoot()
    val (width, height) = size
    val x2 = x1 + width
    val y2 = y1 + height
    // Inclusive: points on the edge count as inside.
    return positionInRoot.x in x1..x2 && positionInRoot.y in y1..y2
}
