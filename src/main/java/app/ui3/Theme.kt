@file:JvmName("ThemeKt")
@file:Suppress("UNCHECKED_CAST")

package app.ui3

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/** The palette type under the names the screens import. */
typealias AppColors = WelnoMexColors

/** The colours of the current theme ([AppTheme] provides them). */
val LocalAppColors: ProvidableCompositionLocal<WelnoMexColors>
    get() = DoorIndicator.provider

/** Same local as [LocalAppColors], under the name part of the kit reads it by. */
val LocalColorScheme: ProvidableCompositionLocal<WelnoMexColors>
    get() = DoorIndicator.provider

/**
 * Screens that ask for a dark frame while they are shown (the splash, [RequestDarkTheme]); while
 * any request is held, the app shell keeps the system bars dark.
 */
class DarkOverrides {
    val requests: SnapshotStateList<Any> = mutableStateListOf()
}

val LocalDarkOverrides = staticCompositionLocalOf { DarkOverrides() }

/** Holds a dark-bars request for as long as the caller stays in the composition. */
@Composable
fun RequestDarkTheme() {
    val overrides = LocalDarkOverrides.current
    val token = remember { Any() }
    DisposableEffect(overrides, token) {
        overrides.requests.add(token)
        onDispose { overrides.requests.remove(token) }
    }
}

/** Styles the status and navigation bars for the chosen [mode]: light bars unless [dark]. */
@Composable
fun ApplySystemBars(mode: ThemeMode, dark: Boolean) {
    PreferenceItems.renderPreference(mode, !dark)
}

/** The app's theme: the dark or light palette, with Material colours, shapes and type built from it. */
@Composable
fun AppTheme(darkTheme: Boolean, content: @Composable () -> Unit) {
    DoorIndicator.DoorIndicator(darkTheme, content as Function2<Composer, Int, Unit>, currentComposer, 0)
}

/** The content inside the Material theme of [AppTheme]: the palette's ink as the content colour (account.ComposableContent kind 5). */
fun themedContent(colors: WelnoMexColors, content: Function2<Composer, Int, Unit>): Function2<Composer, Int, Unit> {
    val body: @Composable () -> Unit = {
        CompositionLocalProvider(LocalContentColor provides colors.ink, content = content as @Composable () -> Unit)
    }
    return body as Function2<Composer, Int, Unit>
}

/** Material colours from the palette: the library's dark or light tokens fill the slots the palette has no colour for. */
fun materialColors(colors: WelnoMexColors, darkTheme: Boolean): ColorScheme =
    if (darkTheme) {
        darkColorScheme(
            primary = colors.accent,
            onPrimary = colors.paper,
            background = colors.paper,
            onBackground = colors.ink,
            surface = colors.surface,
            onSurface = colors.ink,
            onSurfaceVariant = colors.graphite,
            outline = colors.line,
            outlineVariant = colors.line,
        )
    } else {
        lightColorScheme(
            primary = colors.accent,
            onPrimary = colors.paper,
            background = colors.paper,
            onBackground = colors.ink,
            surface = colors.surface,
            onSurface = colors.ink,
            onSurfaceVariant = colors.graphite,
            outline = colors.line,
            outlineVariant = colors.line,
        )
    }

/** Where the tabs go: a bottom bar on phones, a side rail from 600 dp. */
enum class NavPlacement { BOTTOM_BAR, RAIL }

/** Width classes of the window: the bounds are 600 and 840 dp. */
enum class WindowSizeClass { COMPACT, MEDIUM, EXPANDED }

/** The window's size and the layout values drawn from it (the screen root provides it). */
typealias AppWindowSize = WelnoMexWindowSize

val LocalWindowLayout: ProvidableCompositionLocal<WelnoMexWindowSize>
    get() = ContentLayouts.LocalContentPadding

/** Same local as [LocalWindowLayout], under the names the screen root and the sketch read it by. */
val LocalAppWindowSize: ProvidableCompositionLocal<WelnoMexWindowSize>
    get() = ContentLayouts.LocalContentPadding

val LocalContentPadding: ProvidableCompositionLocal<WelnoMexWindowSize>
    get() = ContentLayouts.LocalContentPadding

/** The modifier that keeps content at the app's content width. */
fun contentWidth(): Modifier = ContentLayouts.contentModifier()

/** The thin full-width divider ([Banner]) under the name the shell calls it by. */
@Composable
fun HairlineDivider(modifier: Modifier = Modifier) = Banner(modifier)

/** Text styles by role, as the screens name them; each is one of [TextStyles]. */
object AppTypography {
    val caption: TextStyle get() = TextStyles.captionMedium
    val meta: TextStyle get() = TextStyles.captionSmall
    val title: TextStyle get() = TextStyles.titleMedium
    val sectionTitle: TextStyle get() = TextStyles.overline
    val body: TextStyle get() = TextStyles.headlineMedium
    val bodyEmphasis: TextStyle get() = TextStyles.labelLarge
    val emphasis: TextStyle get() = TextStyles.labelLarge
    val label: TextStyle get() = TextStyles.headlineSmall
    val fieldLabel: TextStyle get() = TextStyles.overline
    val value: TextStyle get() = TextStyles.labelLarge
    val valueLarge: TextStyle get() = TextStyles.titleSmall
    val number: TextStyle get() = TextStyles.subtitleLarge
    val unit: TextStyle get() = TextStyles.captionMedium
    val link: TextStyle get() = TextStyles.labelLarge
    val button: TextStyle get() = TextStyles.labelLarge
}
