package app.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.calculation.sketch.ComposableLambda

// calculations: kit pieces under the names the wizard's screens and sheets call them by (one line
// each, pointing at the kit).

/** The option-row glyphs ([RelationKey], drawn by [SymbolFactoryKt.drawSymbol]). */
typealias IconKind = RelationKey
typealias GearFeature = RelationKey
typealias ParamIcon = RelationKey

/** Note tones ([Tone]). */
typealias NoticeTone = Tone
typealias HintTone = Tone

/** The glyph of an option row. */
@Composable
fun SelectionIcon(icon: RelationKey, color: Color, modifier: Modifier = Modifier) =
    SymbolFactoryKt.drawSymbol(icon, colorValue(color), modifier, currentComposer, 0)

@Composable
fun FeatureIcon(icon: RelationKey, color: Color, modifier: Modifier = Modifier) = SelectionIcon(icon, color, modifier)

/** The "next" chevron ([NextButton.NextButton]). */
@Composable
fun NextButton(color: Color, modifier: Modifier?, size: Float) =
    NextButton.NextButton(colorValue(color), modifier ?: Modifier, size, currentComposer, 0)

/** The layout-grid toggle's glyph ([TileDefaults.DrawTile]). */
@Composable
fun LayoutGridIcon(color: Color, modifier: Modifier?, size: Float) =
    TileDefaults.DrawTile(colorValue(color), modifier ?: Modifier, size, currentComposer, 0)

/** A bottom sheet with a title line ([ActionSheet]). */
@Composable
fun SheetScaffold(title: String, subtitle: String?, onBack: () -> Unit, content: @Composable () -> Unit) =
    ActionSheet(title, subtitle, onBack, content = content)

@Composable
fun PickerSheet(
    title: String,
    subtitle: String?,
    onDismiss: () -> Unit,
    header: @Composable () -> Unit,
    footer: @Composable () -> Unit,
    content: @Composable () -> Unit,
) = ActionSheet(title, subtitle, onDismiss, leading = header, footer = footer, content = content)

@Composable
fun WsmHeader(
    title: String,
    subtitle: String?,
    onClose: () -> Unit,
    content: @Composable () -> Unit,
    bottomBar: @Composable () -> Unit,
) = ActionSheet(title, subtitle, onClose, footer = bottomBar, content = content)

/** A dialog frame ([DialogScaffold]). */
@Composable
fun AppDialog(onDismiss: () -> Unit, content: @Composable () -> Unit) = DialogScaffold(onDismiss, content)

/** A dialog frame whose sheets show in place ([DialogShapeLocal]): the scrim and the content of ComposableLambda case 20. */
@Suppress("UNCHECKED_CAST")
@Composable
fun AlertDialog(onDismiss: () -> Unit, content: @Composable () -> Unit) {
    ScreenFlagEffect(enabled = true)
    Dialog(onDismiss, DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false),
        ComposableLambda(onDismiss, content as Function2<Any?, Any?, Any?>) as @Composable () -> Unit)
}

/** A titled list of actions: one link per (label, action) pair. */
@Composable
fun ActionSheet(title: String, actions: Array<Pair<String, () -> Unit>>) {
    Column(Modifier.fillMaxWidth()) {
        SectionHeader(title)
        for ((label, action) in actions) linkText(label, action)
    }
}

/** A group's caption ([SectionHeader]). */
@Composable
fun GroupTitle(title: String, modifier: Modifier?) = SectionHeader(title, modifier ?: Modifier)

@Composable
fun WsmSectionTitle(title: String) = SectionHeader(title)

/** One choice of a few, as a row of [FilledButton]s. */
@Composable
fun <T> OptionGroup(items: List<Pair<T, String>>, selected: T, onSelected: (T) -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true) {
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        items.forEach { (value, label) -> FilledButton(label, value == selected, { if (enabled) onSelected(value) }) }
    }
}

@Composable
fun <T> WsmSegmentedControl(items: List<Pair<T, String>>, selected: T, onSelected: (T) -> Unit) =
    OptionGroup(items, selected, onSelected)

/** A model panel: glazing bands or profile material ([DialogDefaults.drawModelPanel]). */
@Composable
fun GlassPack(picture: Picture, modifier: Modifier) = DialogDefaults.drawModelPanel(picture, modifier)

@Composable
fun UiButton(text: String, onClick: () -> Unit, enabled: Boolean = true) = PrimaryButton(text, onClick, enabled = enabled)

@Composable
fun UiHelperText(message: String) = helperText(message)

@Composable
fun UiTextLink(text: String, onRetry: () -> Unit) = linkText(text, onRetry)

/** A screen's title line with back ([ScreenHeader]). */
@Composable
fun WsmTopBar(onBackClick: () -> Unit, title: String) = ScreenHeader(title, null, onBackClick)

@Composable
fun WsmSurface(modifier: Modifier, content: @Composable () -> Unit) = LabeledCard(modifier) { content() }

/** The typography by role ([AppTypography]). */
val LocalAppTypography: ProvidableCompositionLocal<AppTypography> = staticCompositionLocalOf { AppTypography }

/** The palette ([LocalAppColors]) under the name the glazing cards read it by. */
val LocalPaintedMaterial: ProvidableCompositionLocal<WelnoMexColors> get() = DoorIndicator.provider

/** A card's fill, and a chosen card's fill. */
val WelnoMexColors.panel: Color get() = surface
val WelnoMexColors.selected: Color get() = accentSoft

/** The passport row's picture ([DialogDefaults.drawModelPanel]) and its size. */
val AppIconSize: Dp = DialogDefaults.spacing.dp

@Composable
fun AppIconImage(picture: Picture, modifier: Modifier) = DialogDefaults.drawModelPanel(picture, modifier)

/** A one-style label ([AppText]). */
@Composable
fun AppLabelText(text: String, style: TextStyle, color: Color, maxLines: Int) = AppText(text, style, color = color, maxLines = maxLines)

/** Sizes of the wizard's layout: [contentHeight] is the height of the sketch area. */
class AppDimens(val contentHeight: Dp)

val LocalAppDimens: ProvidableCompositionLocal<AppDimens> = staticCompositionLocalOf { AppDimens(360.dp) }

/** A titled block with a footer, shown in place ([DialogShape]). */
@Composable
fun ExpandableSection(title: String, subtitle: String?, onDismiss: () -> Unit, footer: @Composable () -> Unit, content: @Composable () -> Unit) =
    DialogShape(title, subtitle, onDismiss, Modifier, null, footer, content)
