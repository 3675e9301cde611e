/*
 * Draws a sheet of three tappable passport rows, each with a label, an icon and a centred value.
 * Every row reports its tap as its index, 0 to 2. PassportSheetContent measures each row's text
 * ahead of time and remembers the result. A custom MeasurePolicy then gives all rows one shared
 * width taken from those sizes and stacks them with stroke-high dividers in between. The finished
 * height is passed back in Dp through onHeightChanged.
 */
package app.calculation2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.constrainWidth
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import app.ui3.AppIconImage
import app.ui3.AppIconSize
import app.ui3.AppLabelText
import app.ui3.AppText
import app.ui3.LocalAppColors
import app.ui3.TextStyles
import kotlin.math.max

/**
 * Divider thickness; the measure policy converts it to whole pixels.
 */
val StrokeWidth: Dp = 1.dp
val ContentPadding: Dp = 4.dp
val SheetHeight: Dp = 68.dp
val IconSlotWidth: Dp = 10.dp + AppIconSize

/** Thin full-width line drawn between the passport rows. */
@Composable
fun PassportSheetPreview() {
    // The spacer has no height of its own; its size comes from the fixed divider constraints in
    // the measure policy.
    Spacer(Modifier.fillMaxWidth().background(LocalAppColors.current.divider, RectangleShape))
}

@Composable
fun PassportRow(item: PassportItem, onClick: () -> Unit) {
    val colors = LocalAppColors.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClickLabel = item.label + ": " + item.value, onClick = onClick)
            .padding(horizontal = ContentPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AppLabelText(item.label, TextStyles.label, color = colors.textSecondary, maxLines = 1)
        AppIconImage(item.icon, Modifier.padding(vertical = 1.dp))
        AppText(
            item.value,
            if (item.highlighted) TextStyles.labelLarge else TextStyles.value,
            Modifier.fillMaxWidth(),
            colors.textPrimary,
            2,
            TextAlign.Center,
        )
    }
}

@Composable
fun PassportSheetContent(
    first: PassportItem,
    second: PassportItem,
    third: PassportItem,
    onOpen: (Int) -> Unit,
    modifier: Modifier = Modifier,
    onHeightChanged: (Dp) -> Unit,
) {
    val colors = LocalAppColors.current
    val items = listOf(first, second, third)
    val textMeasurer = rememberTextMeasurer()
    val density = LocalDensity.current
    // Measured label and value sizes of every row, used by the layout below.
    val metrics = remember(items, density, textMeasurer) {
        val horizontalPadding = with(density) { (ContentPadding * 2).roundToPx() }
        val iconSize = with(density) { AppIconSize.roundToPx() }
        items.map { item ->
            val labelSize = textMeasurer.measure(item.label, TextStyles.label).size
            val valueSize = textMeasurer.measure(
                item.value,
                if (item.highlighted) TextStyles.labelLarge else TextStyles.value,
            ).size
            // The icon can widen a short label, and 1 px is added on top. Example: a 40 px label,
            // a 24 px icon and 8 px padding give 49. A 60 px value then needs 69, so the row
            // requires 69.
            val labelWidth = max(labelSize.width, iconSize) + horizontalPadding + 1
            PassportRowMetrics(
                labelWidth,
                max(labelWidth, valueSize.width + horizontalPadding + 1),
                valueSize.height,
                labelSize.height,
            )
        }
    }
    Layout(
        content = {
            PassportRow(first) { onOpen(0) }
            PassportSheetPreview()
            PassportRow(second) { onOpen(1) }
            PassportSheetPreview()
            PassportRow(third) { onOpen(2) }
        },
        modifier = modifier
            .fillMaxWidth()
            .background(colors.background, RectangleShape)
            .onSizeChanged { size -> onHeightChanged(with(density) { size.height.toDp() }) },
        measurePolicy = remember(metrics) {
            // Stacks the rows with a divider line between each of them.
            MeasurePolicy { measurables, constraints ->
                val width = constraints.constrainWidth(metrics.maxOf { it.minWidth })
                val dividerHeight = StrokeWidth.roundToPx()
                val placeables = measurables.mapIndexed { index, measurable ->
                    if (index % 2 == 1) {
                        measurable.measure(Constraints.fixed(width, dividerHeight))
                    } else {
                        // Rows get a fixed width but choose their own height, which allows a value
                        // wrapping to two lines to grow the sheet.
                        measurable.measure(Constraints.fixedWidth(width))
                    }
                }
                // The total height is the three row heights plus the two divider heights, and that
                // is what onHeightChanged reports.
                layout(width, placeables.sumOf { it.height }) {
                    var y = 0
                    placeables.forEach { placeable ->
                        placeable.placeRelative(0, y)
                        y += placeable.height
                    }
                }
            }
        },
    )
}
