/*
 * Builds the rows of a settings-style list in Jetpack Compose: bordered groups of full-width rows,
 * each with an icon, a title column and an optional trailing control such as a next arrow, a
 * switch indicator or a minus/plus stepper. Every row starts from actionButtonModifier, which sets
 * width, minimum height and surface background, and RowDivider puts a separator line above a row
 * unless it is marked first. Colours come from LocalColorScheme, so these functions must run
 * inside a composition that provides it. Stepper and toggle rows hold no state: they report the
 * requested value through a callback and show whatever the caller passes back.
 */
package app.selrevio

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui3.IconKind
import app.ui3.LocalColorScheme
import app.ui3.NextButton
import app.ui3.SelectionIcon
import app.ui3.StyledText
import app.ui3.TextStyles

/**
 * Used as the side of the switch thumb, so the thumb is 20 by 20 dp.
 */
const val paddingSmall = 20f

/**
 * Inner padding of the switch track: the 46 by 26 dp track leaves a 42 by 22 dp area, so the 20 dp
 * thumb travels 22 dp between start and end.
 */
const val borderWidth = 2f

const val controlSize = 56f

/**
 * Equal to controlSize, so the quantity box is a 56 by 56 dp square.
 */
const val controlSizeLarge = controlSize

/**
 * Used as the height of the switch track, not as a label width.
 */
const val labelWidth = 26f

const val spacingSmall = 12f

const val spacingMedium = 10f

const val buttonWidth = 46f

/**
 * Used as the width of each ActionButton, giving it a 52 by 56 dp box.
 */
const val iconSize = 52f

/** Thin line drawn above a row; the first row of a group has none. */
@Composable
fun RowDivider(isFirst: Boolean) {
    // Returning early emits nothing, so the first row of a group has no line above it.
    if (isFirst) return
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(LocalColorScheme.current.line)
    )
}

/** Bordered column that holds a group of rows. */
@Composable
fun ControlGroup(content: @Composable () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, LocalColorScheme.current.line)
    ) {
        content()
    }
}

@Composable
fun ShowControlTitle(
    title: String,
    value: String,
    icon: IconKind,
    isFirst: Boolean = false,
    onClick: () -> Unit,
) {
    val scheme = LocalColorScheme.current
    RowDivider(isFirst)
    // clickable comes before padding, so the padded area also responds to taps, and title becomes
    // the accessibility action label.
    Row(
        modifier = actionButtonModifier()
            .clickable(onClickLabel = title, onClick = onClick)
            .padding(spacingSmall.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RowIcon(icon)
        TitleColumn(title, value, Modifier.weight(1f))
        NextButton(scheme.graphite, null, 0.0f)
    }
}

@Composable
fun InfoRow(
    title: String,
    reason: String,
    icon: IconKind,
    isFirst: Boolean,
) {
    val scheme = LocalColorScheme.current
    RowDivider(isFirst)
    // This row has no click handler, and the reason may wrap to three lines while the title is cut
    // to one.
    Row(
        modifier = actionButtonModifier().padding(spacingSmall.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RowIcon(icon)
        Column(modifier = Modifier.weight(1f)) {
            StyledText(title, TextStyles.bodyMedium, color = scheme.graphite, maxLines = 1)
            StyledText(reason, TextStyles.captionSmall, color = scheme.graphite, maxLines = 3)
        }
    }
}

@Composable
fun RowIcon(icon: IconKind, modifier: Modifier = Modifier) {
    // The end gap is appended to the caller's modifier, so a start padding passed in, as the
    // stepper does, is kept as well.
    SelectionIcon(icon, LocalColorScheme.current.graphite, modifier.padding(end = spacingMedium.dp))
}

/** Title with an optional second line, shown only when it is not blank. */
@Composable
fun TitleColumn(title: String, subtitle: String, modifier: Modifier) {
    val scheme = LocalColorScheme.current
    Column(modifier = modifier) {
        StyledText(title, TextStyles.bodyMedium, color = scheme.ink, maxLines = 2)
        // A subtitle that is empty or only whitespace drops the second line entirely, so the row
        // height follows the title alone.
        if (subtitle.isNotBlank()) {
            StyledText(subtitle, TextStyles.captionSmall, color = scheme.graphite, maxLines = 2)
        }
    }
}

@Composable
fun SectionHeader(title: String, modifier: Modifier = Modifier) {
    val scheme = LocalColorScheme.current
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 16.dp, bottom = 7.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Kotlin's uppercase() is locale-invariant, so the result does not depend on the device
        // language.
        StyledText(title.uppercase(), TextStyles.overline, color = scheme.graphite)
        // The weighted box takes the remaining width and draws a 1 dp rule after the label.
        Box(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 9.dp)
                .height(1.dp)
                .background(scheme.line)
        )
    }
}

@Composable
fun QuantityStepper(
    count: Int,
    isFirst: Boolean,
    onChange: (Int) -> Unit,
) {
    RowDivider(isFirst)
    // Unlike the other rows, padding goes only on the icon and title, so the 56 dp buttons and
    // value box fill the row's minimum height edge to edge.
    Row(
        modifier = actionButtonModifier(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RowIcon(IconKind.Qty, Modifier.padding(start = spacingSmall.dp))
        TitleColumn(
            "Количество",
            "Одинаковых изделий",
            Modifier.weight(1f).padding(spacingSmall.dp),
        )
        // The lambda captures count, so it is keyed on count and is rebuilt after each change.
        // There is no range check: at count 0 this requests -1.
        val onDecrease = remember(onChange, count) { { onChange(count - 1) } }
        ActionButton("\u2212", "Меньше", onDecrease)
        QuantityValue(count)
        val onIncrease = remember(onChange, count) { { onChange(count + 1) } }
        ActionButton("+", "Больше", onIncrease)
    }
}

/** Switch-like indicator: the thumb sits at the end when selected. */
@Composable
fun showSelectedState(selected: Boolean) {
    val scheme = LocalColorScheme.current
    Box(
        modifier = Modifier
            .width(buttonWidth.dp)
            .height(labelWidth.dp)
            .border(1.dp, if (selected) scheme.accent else scheme.line)
            .background(if (selected) scheme.accentSoft else scheme.surface)
            .padding(borderWidth.dp),
        contentAlignment = if (selected) Alignment.CenterEnd else Alignment.CenterStart,
    ) {
        Box(
            modifier = Modifier
                .size(paddingSmall.dp)
                .background(if (selected) scheme.accent else scheme.graphite)
        )
    }
}

@Composable
fun ToggleRow(
    title: String,
    hint: String,
    checked: Boolean,
    icon: IconKind,
    onToggle: (Boolean) -> Unit,
) {
    // The divider is always drawn here, even when this is the first row of a group.
    RowDivider(false)
    // The callback receives the inverted value; the indicator changes only when the caller passes
    // the new checked value back.
    val onClick = remember(onToggle, checked) { { onToggle(!checked) } }
    Row(
        modifier = actionButtonModifier()
            .clickable(onClickLabel = title, onClick = onClick)
            .padding(spacingSmall.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RowIcon(icon)
        TitleColumn(title, hint, Modifier.weight(1f))
        showSelectedState(checked)
    }
}

@Composable
fun ActionButton(text: String, label: String, onClick: () -> Unit) {
    val scheme = LocalColorScheme.current
    Box(
        modifier = Modifier
            .width(iconSize.dp)
            .height(controlSize.dp)
            .border(1.dp, scheme.line)
            .clickable(onClickLabel = label, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        StyledText(text, TextStyles.labelLarge, color = scheme.ink)
    }
}

/** Current quantity followed by its unit. */
@Composable
fun QuantityValue(count: Int) {
    val scheme = LocalColorScheme.current
    Row(
        modifier = Modifier
            .width(controlSizeLarge.dp)
            .height(controlSize.dp)
            .border(1.dp, scheme.line),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        StyledText(count.toString(), TextStyles.headlineSmall, color = scheme.ink)
        // The unit follows the number with a 3 dp gap, and both are centred in the box.
        StyledText("шт", TextStyles.captionLarge, Modifier.padding(start = 3.dp), scheme.graphite)
    }
}

/**
 * This is composable because it reads LocalColorScheme; heightIn lets rows grow for wrapped text
 * but keeps them at least 56 dp tall.
 */
@Composable
fun actionButtonModifier(): Modifier = Modifier
    .fillMaxWidth()
    .heightIn(min = controlSize.dp)
    .background(LocalColorScheme.current.surface)
