/*
 * Measure policy over three slots: folded places the second slot as the upper part and measures
 * the first without placing it, unfolded does the reverse, and the third slot sits at the bottom
 * through LayoutPlacer.
 */
package app.sketch

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.MultiContentMeasurePolicy
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density

// Измеряет обе верхние части (показывается одна — по config.folded) и нижнюю;
// высота — наибольшая из «верхняя + отступ» и нижней, не больше maxHeight.
class SplitLayoutMeasurePolicy(
    private val config: ShelfFoldState,
    private val density: Density
) : MultiContentMeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<List<Measurable>>,
        constraints: Constraints,
    ): MeasureResult {
        val leftMeasurables = measurables[0]
        val rightMeasurables = measurables[1]
        val bottomMeasurables = measurables[2]
        // Width limits stay; height is unbounded so the policy picks the final height.
        val child = constraints.copy(minHeight = 0, maxHeight = Int.MAX_VALUE)
        val isSplit = config.folded
        val left = if (isSplit) rightMeasurables else leftMeasurables
        val leftPlaceables = left.map { it.measure(child) }
        if (isSplit) leftMeasurables.forEach { it.measure(child) }
        if (!isSplit) rightMeasurables.forEach { it.measure(child) }
        val bottomPlaceables = bottomMeasurables.map { it.measure(child) }
        val gapPx = with(density) { spacingSmall.roundToPx() }
        val leftHeight = leftPlaceables.mapNotNull { it.height }.maxOrNull() ?: 0
        // No upper height yields a zero-height layout that places nothing, bottom part included.
        if (leftHeight == 0) {
            return layout(constraints.maxWidth, 0, emptyMap()) {}
        }
        val bottomHeight = bottomPlaceables.mapNotNull { it.height }.maxOrNull() ?: 0
        // Example: upper 40, gap 8, bottom 30, max 100 gives 48.
        val totalHeight = minOf(maxOf(leftHeight + gapPx, bottomHeight), constraints.maxHeight)
        // leftHeight is passed as bottomPadding, so the upper part goes to y = 48 − 8 − 40 = 0.
        return layout(constraints.maxWidth, totalHeight, emptyMap(), LayoutPlacer(leftPlaceables, bottomPlaceables, totalHeight, gapPx, leftHeight))
    }
}
