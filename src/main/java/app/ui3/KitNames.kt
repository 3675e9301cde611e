package app.ui3

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Kit pieces under the other names the screens call them by (one line each, pointing at the kit).

/** Spacing of screen content from the window edges. */
object SpacingDefaults {
    val defaultSpacing: Dp = Dimens.defaultPadding.dp
    val default_spacing: Dp = defaultSpacing
    val window: Dp = defaultSpacing
}

/** The theme's locals, as some screens read them. */
object ThemeLocals {
    val colors: ProvidableCompositionLocal<WelnoMexColors> get() = DoorIndicator.provider
    val localColors: ProvidableCompositionLocal<WelnoMexColors> get() = DoorIndicator.provider
}

/** The thin divider ([Banner]). */
@Composable
fun AppDivider(modifier: Modifier = Modifier) = Banner(modifier)

/** A bordered card ([LabeledCard]), clickable when [onClick] is given. */
@Composable
fun AppCard(modifier: Modifier = Modifier, onClick: (() -> Unit)? = null, content: @Composable ColumnScope.() -> Unit) =
    LabeledCard(modifier, onClick, content = content)

/** A labelled text input ([labelledTextField]). */
@Composable
fun AppTextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    keyboardType: KeyboardType = KeyboardType.Text,
    modifier: Modifier = Modifier,
    required: Boolean = false,
) = labelledTextField(value, onValueChange, label, keyboardType, modifier = modifier, required = required)

/** A screen's title line. */
@Composable
fun ScreenTitle(text: String, modifier: Modifier = Modifier) =
    StyledText(text, TextStyles.titleLarge, modifier.padding(bottom = 8.dp))

/** A note in a neutral frame ([ToneContainer] with [PlainText]). */
@Composable
fun CalloutText(text: String, modifier: Modifier? = null, tone: Tone = Tone.NEUTRAL) =
    ToneContainer(tone, modifier ?: Modifier) { PlainText(text) }

/** The confirmation block ([DialogUi.drawConfirmDialog]). */
@Composable
fun ConfirmDialog(
    title: String,
    message: String,
    confirmText: String,
    loading: Boolean,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    style: AlertStyle = AlertStyle.ACCENT,
    progressText: String = "Выполняем…",
    dismissText: String = "Отмена",
) = DialogUi.drawConfirmDialog(title, message, confirmText, loading, onConfirm, onDismiss, modifier, style, progressText, dismissText)

/** Fixed gaps of the kit's layouts. */
object WelnoMexMetrics {
    /** Gap between the two parts of a [RowMeasurePolicy] row. */
    val rowGap: Dp = 8.dp
}

/** The kit's text ([StyledText]) under the short name some screens use. */
@Composable
fun Text(
    text: String,
    style: androidx.compose.ui.text.TextStyle,
    modifier: Modifier = Modifier,
    color: androidx.compose.ui.graphics.Color = LocalAppColors.current.textPrimary,
    maxLines: Int = Int.MAX_VALUE,
    textAlign: androidx.compose.ui.text.style.TextAlign? = null,
) = StyledText(text, style, modifier, color, maxLines, textAlign)

/** A second action beside a note or a list ([SecondaryButton]). */
@Composable
fun ActionButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true) =
    SecondaryButton(text, onClick, modifier, enabled)

/** The thin divider ([Banner]) under the names some screens use. */
@Composable
fun HorizontalDivider(modifier: Modifier = Modifier) = Banner(modifier)

@Composable
fun SectionDivider(modifier: Modifier = Modifier) = Banner(modifier)

/** The palette under the name some screens use. */
typealias Palette = WelnoMexColors

/** The palette local, as some screens read it. */
object ColorLocals {
    val localColors: ProvidableCompositionLocal<WelnoMexColors> get() = DoorIndicator.provider
}
