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
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text

/**
 * These sizes also set the switch in CheckboxRow: ButtonHeight is the track width, SectionSpacing
 * the track height, ItemSpacing the thumb side.
 */
private val SectionSpacing = 26.dp
private val ItemSpacing = 18.dp
private val ButtonHeight = 46.dp

/** Кликабельный блок перехода к списку сотрудников. */
@Composable
fun ManageMembersSection(onClick: () -> Unit) {
    val c = MaterialTheme.colorScheme
    // Кликабельна вся строка на всю ширину.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the texts only the width left over, so "Открыть" keeps its own width
        // and stays at the right edge however long the description is.
        Column(
            modifier = Modifier.weight(1f).padding(end = 12.dp),
        ) {
            Text("Сотрудники", style = MaterialTheme.typography.titleMedium)
            Text(
                "Кто работает в компании и с какой ролью",
                style = MaterialTheme.typography.bodySmall,
                color = c.onSurfaceVariant,
            )
        }
        Text("Открыть", style = MaterialTheme.typography.bodyMedium, color = c.primary)
    }
}

/** Переключатель: бегунок прижат вправо, когда [checked], иначе — влево. */
@Composable
fun CheckboxRow(checked: Boolean, onCheckedChange: (Boolean) -> Unit, enabled: Boolean, modifier: Modifier) {
    val c = MaterialTheme.colorScheme
    // Order matters: a disabled switch gets the disabled color even when it is checked.
    val accent = when {
        !enabled -> c.outlineVariant
        checked -> c.primary
        else -> c.onSurfaceVariant
    }
    // The whole track is the toggle target, and toggleable ignores taps when enabled is false.
    Box(
        modifier = Modifier
            .width(ButtonHeight)
            .height(SectionSpacing)
            .border(1.dp, c.outlineVariant, RectangleShape)
            .background(c.background, RectangleShape)
            .toggleable(
                value = checked,
                enabled = enabled,
                onValueChange = onCheckedChange,
            ),
        contentAlignment = if (checked) Alignment.CenterEnd else Alignment.CenterStart,
    ) {
        // With 3.dp padding on each side the thumb takes 24.dp of the 46.dp track, so switching
        // the alignment moves it by 22.dp.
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
    val c = MaterialTheme.colorScheme
    Text(
        text = text,
        style = MaterialTheme.typography.bodySmall,
        color = c.onSurfaceVariant,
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
    // A null hint adds no line.
    Column(modifier.padding(vertical = 9.dp)) {
        Text(label, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        Text(value, style = if (bodyStyle) MaterialTheme.typography.bodyMedium else MaterialTheme.typography.titleMedium)
        if (hint != null) Text(hint, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}
