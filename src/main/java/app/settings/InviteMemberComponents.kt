/*
 * Compose building blocks for the member invitation settings screen: a full-width tappable row
 * leading to the staff list, a square toggle switch, a caption above a field and a label/value
 * pair. Each reads its colors from LocalDoorIndicatorColors at composition and its text styles
 * from WelnoMexTextSizes, so they follow whatever palette the surrounding theme provides.
 */
@file:JvmName("InviteMemberComponents")

package app.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.toggleable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.ui3.LabeledText
import app.ui3.LocalDoorIndicatorColors
import app.ui3.Text
import app.ui3.WelnoMexTextSizes
import app.ui3.disabledButton
import app.ui3.greenButton

/**
 * Besides spacing, these three sizes define the toggle in CheckboxRow: a track 46 dp wide and 26
 * dp high, with an 18 dp square knob.
 */
private val SectionSpacing = 26.dp
private val ItemSpacing = 18.dp
private val ButtonHeight = 46.dp

/** Кликабельный блок перехода к списку сотрудников. */
@Composable
fun ManageMembersSection(onClick: () -> Unit) {
    val c = LocalDoorIndicatorColors.current
    // Кликабельна вся строка на всю ширину.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text column all width left after the trailing label, so the label
        // always stays at the right edge.
        Column(
            modifier = Modifier.weight(1f).padding(end = 12.dp),
        ) {
            Text("Сотрудники", style = WelnoMexTextSizes.DoorModalTitle)
            Text(
                "Кто работает в компании и с какой ролью",
                style = WelnoMexTextSizes.InputLabel,
                color = c.textSecondary,
            )
        }
        Text("Открыть", style = WelnoMexTextSizes.DoorText, color = c.greenButton)
    }
}

/** Переключатель: бегунок прижат вправо, когда [checked], иначе — влево. */
@Composable
fun CheckboxRow(checked: Boolean, onCheckedChange: (Boolean) -> Unit, enabled: Boolean, modifier: Modifier) {
    val c = LocalDoorIndicatorColors.current
    // Disabled is checked first, so a checked but disabled switch shows the disabled color, not
    // green.
    val accent = when {
        !enabled -> c.disabledButton
        checked -> c.greenButton
        else -> c.textSecondary
    }
    // The toggleable track makes the whole box the touch target and reports the inverted value to
    // onCheckedChange; when not enabled, taps are ignored. The knob position comes only from
    // contentAlignment.
    Box(
        modifier = Modifier
            .width(ButtonHeight)
            .height(SectionSpacing)
            .border(1.dp, c.disabledButton, RectangleShape)
            .background(c.background, RectangleShape)
            .toggleable(
                value = checked,
                enabled = enabled,
                onValueChange = onCheckedChange,
            ),
        contentAlignment = if (checked) Alignment.CenterEnd else Alignment.CenterStart,
    ) {
        // With 3 dp padding on each side, the knob sits at 3–21 dp when unchecked and 25–43 dp
        // when checked, and vertically (26 − 18) / 2 = 4 dp from the edges.
        Box(
            modifier = Modifier
                .padding(horizontal = 3.dp)
                .size(ItemSpacing)
                .background(accent, RectangleShape),
        )
    }
}

/** Подпись над полем (стиль InputLabel). */
@Composable
fun Caption(text: String, modifier: Modifier = Modifier) {
    val c = LocalDoorIndicatorColors.current
    // Full width and 6 dp top padding are added after the caller's modifier.
    Text(
        text = text,
        style = WelnoMexTextSizes.InputLabel,
        color = c.textSecondary,
        modifier = modifier.fillMaxWidth().padding(top = 6.dp),
    )
}

/**
 * Подпись и значение. [bodyStyle] выбирает стиль значения: DoorText либо DoorModalTitle.
 */
@Composable
fun LabeledValue(
    label: String,
    value: String,
    modifier: Modifier,
    hint: String? = null,
    bodyStyle: Boolean = true,
) {
    // bodyStyle true gives DoorText, false gives the larger DoorModalTitle; 9 dp vertical padding
    // separates stacked pairs.
    LabeledText(
        label = label,
        value = value,
        modifier = Modifier.padding(vertical = 9.dp),
        valueStyle = if (bodyStyle) WelnoMexTextSizes.DoorText else WelnoMexTextSizes.DoorModalTitle,
        hint = hint,
    )
}
