/*
 * Measures two slots and passes their placement to RowLayoutBlock, which pins the end slot to the
 * right edge. Only the first measurable of each slot list is read, so each slot must hold at least
 * one child. With a fixed width, the start slot shares the row only if its intrinsic width fits
 * beside the end slot and WelnoMexMetrics.rowGap. Otherwise the end slot drops below it. Without a
 * fixed width, both slots always stay on one line.
 */
package app.ui3

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.MultiContentMeasurePolicy
import androidx.compose.ui.unit.Constraints

/**
 * Раскладка ровно двух слотов; второй прижат к правому краю. Если первый помещается
 * в ширину, оставшуюся после второго и зазора, оба стоят в один ряд, иначе второй
 * переносится под первый.
 */
object RowMeasurePolicy : MultiContentMeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<List<Measurable>>,
        constraints: Constraints,
    ): MeasureResult {
        val start = measurables[0].first()
        val end = measurables[1].first()
        val gap = WelnoMexMetrics.rowGap.roundToPx()
        val total = constraints.maxWidth
        val endWidth = end.maxIntrinsicWidth(constraints.maxHeight)
        val endPlaceable = end.measure(Constraints(maxWidth = total))
        val bounded = constraints.hasFixedWidth
        // With total 300, endWidth 80 and gap 12, room is 208. A start slot wanting 200 stays on
        // the row, and one wanting 220 wraps.
        val centerVertically = !bounded || (total - endWidth - gap).let { room ->
            room > 0 && start.maxIntrinsicWidth(constraints.maxHeight) <= room
        }
        // Negative room is clamped to zero so that Constraints receives a valid maximum width.
        val startMax = (total - endWidth - gap).coerceAtLeast(0)
        val startPlaceable = start.measure(
            when {
                !bounded -> Constraints()
                centerVertically -> Constraints(maxWidth = startMax)
                else -> Constraints(maxWidth = total)
            },
        )
        // A fixed width takes the whole constraint. Otherwise the row is as wide as both parts
        // plus the gap.
        val width = if (bounded) total else startPlaceable.width + gap + endPlaceable.width
        val height = if (centerVertically) {
            maxOf(startPlaceable.height, endPlaceable.height)
        } else {
            // When wrapped, the height stacks both parts, matching the end slot being placed at
            // the start slot's height.
            startPlaceable.height + endPlaceable.height
        }
        return layout(width, height, emptyMap(), RowLayoutBlock(width, endPlaceable, centerVertically, startPlaceable, height))
    }
}
