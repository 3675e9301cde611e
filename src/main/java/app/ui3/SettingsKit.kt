package app.ui3

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

// support-notifications-settings: kit pieces under the names the settings components call them by (one
// line each, pointing at the kit).

/** The palette local, as the settings components read it. */
val LocalDoorIndicatorColors: ProvidableCompositionLocal<WelnoMexColors> get() = DoorIndicator.provider

/** The colour of an enabled switch and of the "Открыть" link. */
val WelnoMexColors.greenButton: Color get() = accent

/** The colour of a disabled switch and of its frame. */
val WelnoMexColors.disabledButton: Color get() = line

/** The settings components' text sizes. */
object WelnoMexTextSizes {
    val DoorModalTitle: TextStyle get() = TextStyles.titleMedium
    val InputLabel: TextStyle get() = TextStyles.caption
    val DoorText: TextStyle get() = TextStyles.body
}

/** A caption over a value in [valueStyle], with an optional [hint] under it. */
@Composable
fun LabeledText(label: String, value: String, modifier: Modifier, valueStyle: TextStyle, hint: String?) {
    val colors = LocalAppColors.current
    Column(modifier) {
        StyledText(label, TextStyles.caption, color = colors.textSecondary)
        StyledText(value, valueStyle)
        if (hint != null) StyledText(hint, TextStyles.caption, color = colors.textSecondary)
    }
}
