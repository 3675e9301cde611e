package account

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ui3.AppDivider
import app.ui3.AppText
import app.ui3.LocalColorScheme
import app.ui3.TextStyles
import app.ui3.ThemeMode

/** Horizontal padding of the picker rows and dividers. */
val RowSpacing = 12.dp

/** Minimum height of an option row. */
val ItemHeight = 48.dp

/** Extra start indent of the option rows. */
val IndentSize = 16.dp

/** Size of the marker shown next to the selected option. */
val DividerWidth = 6.dp

/**
 * Collapsible picker. Tapping the header row toggles the inline option list;
 * picking an option reports it and collapses the list.
 */
@Composable
fun RolePicker(
    current: ThemeMode,
    onSelect: (ThemeMode) -> Unit,
) {
    val C = LocalColorScheme.current
    // rememberSaveable keeps the open or closed state across configuration changes and recreation;
    // the picker always starts collapsed.
    var expanded by rememberSaveable { mutableStateOf(false) }
    Column(Modifier.fillMaxWidth().semantics { }) {
        Row(
            Modifier
                .fillMaxWidth()
                .clickable { expanded = !expanded }
                .padding(horizontal = RowSpacing, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weight pushes the current label and arrow to the end of the row; single lines
            // keep the header one row high.
            AppText("Тема", TextStyles.headlineMedium, Modifier.weight(1f), maxLines = 1)
            AppText(current.label, TextStyles.headlineMedium, color = C.line, maxLines = 1)
            AppText(
                if (expanded) "▴" else "▾",
                TextStyles.headlineMedium,
                Modifier.padding(start = 6.dp),
                color = C.line,
            )
        }
        AppDivider(Modifier.padding(horizontal = RowSpacing))
        // The options are composed only while expanded, so a collapsed picker holds no option
        // rows.
        if (expanded) {
            Column(Modifier.fillMaxWidth().background(C.surface, RectangleShape)) {
                // Options follow the declaration order of ThemeMode; the selected one is found by
                // equality with current.
                for (role in ThemeMode.entries) {
                    RoleOption(
                        role = role,
                        selected = role == current,
                        onClick = {
                            onSelect(role)
                            expanded = false
                        },
                    )
                }
            }
            // This second divider closes the open list and disappears with it.
            AppDivider(Modifier.padding(horizontal = RowSpacing))
        }
    }
}

@Composable
private fun RoleOption(role: ThemeMode, selected: Boolean, onClick: () -> Unit) {
    val C = LocalColorScheme.current
    val text = if (selected) TextStyles.titleMedium else TextStyles.headlineMedium
    val color = if (selected) C.accent else C.line
    Row(
        Modifier.fillMaxWidth()
            .heightIn(min = ItemHeight)
            .selectable(selected = selected, role = Role.RadioButton, onClick = onClick)
            .padding(start = RowSpacing + IndentSize, end = RowSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AppText(role.label, text, Modifier.weight(1f), color = color, maxLines = 1)
        if (selected) {
            // Only the selected row shows the square marker, so exactly one marker appears while
            // current matches an entry.
            Box(Modifier.size(DividerWidth).background(C.accent, RectangleShape))
        }
    }
}
