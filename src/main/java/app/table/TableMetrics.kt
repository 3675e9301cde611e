package app.table

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui3.WelnoMexMetrics

/** Sizes of a table row (FlowLayoutMeasurePolicy): the kit's row gap, its 8 dp above and below, a 48 dp touch row. */
object TableMetrics {
    val columnGap: Dp = WelnoMexMetrics.rowGap
    val rowPadding: Dp = 16.dp
    val minRowHeight: Dp = 48.dp
}
