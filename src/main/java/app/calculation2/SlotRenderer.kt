/*
 * Returns an untyped lambda picked by kind, so the caller must cast the result back to the
 * matching function type. The meaning of content also depends on kind: a click callback for 0 and
 * for other values, a Dp supplier for 1. Each cast is unchecked when made, so a mismatch fails
 * only when the lambda runs.
 */
package app.calculation2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.dp
import app.ui3.ActionButton
import app.ui3.CalloutText

/**
 * Builds one of three slot lambdas around [content]:
 * 0 - lazy list item with the "add" tile, 1 - measure block enforcing a minimum height,
 * anything else - callout body with a retry button.
 */
@Suppress("UNCHECKED_CAST")
fun SlotRenderer(kind: Int, content: () -> Any?): Any {
    return when (kind) {
        0 -> {
            val addItem: @Composable LazyItemScope.() -> Unit = {
                TileComponents.AddTileRow(content as () -> Unit)
            }
            addItem
        }

        1 -> {
            // Dp.Unspecified becomes 0, meaning no floor. constrainHeight keeps the floor within
            // the incoming range, and width constraints pass through unchanged. Example: 48.dp at
            // density 2 is 96px, which a maxHeight of 80 cuts to 80.
            val minHeightMeasure: MeasureScope.(Measurable, Constraints) -> MeasureResult = { measurable, constraints ->
                val minHeight = content() as Dp
                val placeable = measurable.measure(
                    constraints.copy(
                        minHeight = constraints.constrainHeight(if (minHeight != Dp.Unspecified) minHeight.roundToPx() else 0),
                    ),
                )
                layout(placeable.width, placeable.height) {
                    // The layout size equals the child's measured size, so the child sits at the
                    // origin with no offset.
                    placeable.place(0, 0)
                }
            }
            minHeightMeasure
        }

        else -> {
            val calloutContent: @Composable ColumnScope.() -> Unit = {
                CalloutText("Пока неизвестно, в какой валюте надбавка, править значения нельзя.", null)
                ActionButton("Повторить", content as () -> Unit, Modifier.padding(start = 12.dp))
            }
            calloutContent
        }
    }
}
