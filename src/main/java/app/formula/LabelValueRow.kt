/*
 * Shows a label and its value on one row, the value at the end in emphasised type and in a colour
 * the caller may override.
 */
package app.formula

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui3.AppText
import app.ui3.AppTypography
import app.ui3.LocalAppColors

// A label with its value at the end of the row (moved unchanged out of app/formula/StockUiKt.kt).

@Composable
fun LabelValueRow(
    label: String,
    value: String,
    modifier: Modifier = Modifier,
    valueColor: Color = LocalAppColors.current.textPrimary,
) {
    Row(modifier.fillMaxWidth().padding(vertical = 6.dp)) {
        // The value has no weight, so the Row measures it first, and weight 1 then gives the label
        // all the width that is left, which pushes the value to the row's end.
        AppText(label, AppTypography.body, Modifier.weight(1f), LocalAppColors.current.textSecondary)
        AppText(value, AppTypography.bodyEmphasis, color = valueColor)
    }
}
