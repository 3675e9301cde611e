/*
 * Draws a decimal text field with a square trigger at its end. The trigger opens a sheet of date
 * presets, and choosing one writes the formatted date through the same change callback that typing
 * uses. Whether the sheet is open is held inside the composable, and every offered date is counted
 * from a day fixed when the sheet opens.
 */
package app.orders.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.transfer.DeadlineUtils
import app.transfer.PickerPreset
import app.transfer.PickerPresets
import app.ui3.ActionSheet
import app.ui3.LocalAppColors
import app.ui3.StyledText
import app.ui3.TextStyles
import app.ui3.labelledTextField
import app.ui3.linkText

/** Side of the square trigger that opens the preset picker. */
val FieldHeight = 44.dp

/**
 * A text field with a "▾" trigger at its end; the trigger opens a sheet
 * titled [title] that offers [presets] as values.
 */
@Composable
fun OrderTextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    title: String,
    modifier: Modifier = Modifier,
    presets: List<PickerPreset> = listOf(PickerPresets.defaultPreset),
    onDone: () -> Unit = {},
) {
    // Shows the preset sheet when true. Plain remember keeps it across recompositions but not
    // across configuration changes.
    var expanded by remember { mutableStateOf(false) }
    Box(modifier = modifier) {
        labelledTextField(
            value,
            onValueChange,
            label,
            KeyboardType.Decimal,
            onClick = onDone,
        )
        val triggerModifier = Modifier
            .align(Alignment.CenterEnd)
            .size(FieldHeight)
        // Laid out after the text field, so it sits on top at the field's end and takes taps
        // there.
        Box(
            contentAlignment = Alignment.Center,
            modifier = triggerModifier
                .clearAndSetSemantics { }
                .clickable(role = Role.Button) { expanded = true },
        ) {
            StyledText(
                "\u25be",
                TextStyles.caption,
                color = LocalAppColors.current.graphite,
            )
        }
    }
    if (expanded) {
        // Remembered only while the sheet is in composition, so each opening takes today afresh
        // and the dates stay put while it is open.
        val anchor = remember { DeadlineUtils.today() }
        // Dismissing the sheet only closes it and leaves the field's value unchanged.
        ActionSheet(title, null, { expanded = false }) {
            presets.forEach { preset ->
                val picked = DeadlineUtils.formatDate(DeadlineUtils.plusDays(anchor, preset.days))
                // The preset matching the current value is marked.
                val mark = if (picked == value) "✓ " else ""
                // A row reads mark, label and date. A 3-day preset opened on the 10th offers the
                // 13th, checked only if the field holds exactly that text.
                linkText("$mark${preset.label} · $picked", {
                    expanded = false
                    onValueChange(picked)
                })
            }
        }
    }
}
