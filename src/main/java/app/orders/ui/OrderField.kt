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
import app.formula.DefaultPreset
import app.formula.Preset
import app.formula.parsePresetValue
import app.formula.presetAnchor
import app.formula.presetKey
import app.formula.presetLabel
import app.ui.kit.HomebaseText
import app.ui.kit.HomebaseTypography
import app.ui.kit.LocalHomebaseColors
import app.ui.kit.UnderlinedTextField
import app.ui.picker.PresetPickerSheet
import app.ui.widgets.PickerOption
import app.ui.widgets.UiAnchor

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
    presets: List<Preset> = listOf(DefaultPreset),
    onDone: () -> Unit = {},
) {
    // Held by remember, so it survives recomposition but not recreation of the composition.
    var expanded by remember { mutableStateOf(false) }
    Box(modifier = modifier) {
        UnderlinedTextField(
            value,
            onValueChange,
            label,
            KeyboardType.Decimal,
            onDone = onDone,
        )
        // Shared by the anchor and the clickable box, so both cover the same square at the field's
        // end.
        val triggerModifier = Modifier
            .align(Alignment.CenterEnd)
            .size(FieldHeight)
        UiAnchor(triggerModifier, "trigger", "open")
        Box(
            contentAlignment = Alignment.Center,
            modifier = triggerModifier
                .clearAndSetSemantics { }
                .clickable(role = Role.Button) { expanded = true },
        ) {
            HomebaseText(
                "\u25be",
                HomebaseTypography.Caption,
                color = LocalHomebaseColors.current.muted,
            )
        }
    }
    if (expanded) {
        // Created when the sheet opens and kept while it stays open. Reopening the sheet creates a
        // new one.
        val anchor = remember { presetAnchor() }
        // This is null when the current value has no preset key, so nothing is preselected.
        val selected = presetKey(value)?.let { parsePresetValue(it) }
        PresetPickerSheet(
            title,
            selected,
            { picked ->
                expanded = false
                // The sheet is closed first, then the picked value goes through the same path as
                // typing.
                onValueChange(picked)
            },
            { expanded = false },
            null,
            presets.map { PickerOption(it.id, presetLabel(anchor, it.offset)) },
            anchor,
            null,
        )
    }
}
