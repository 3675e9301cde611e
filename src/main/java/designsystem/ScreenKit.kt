@file:Suppress("UNUSED_PARAMETER")

package designsystem

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.ui3.WelnoMexColors
import app.ui3.emit

// The kit under the names app.actions.ScreenLambda's bodies call it by (explicit form: composer, changed bits and
// the mask of defaulted parameters last); each points at app.ui3.

/** The app's colours. */
typealias Palette = WelnoMexColors

/** The accent of a separator. */
typealias Tone = app.ui3.Tone

object AppTheme {
    val LocalPalette: ProvidableCompositionLocal<WelnoMexColors> get() = app.ui3.LocalAppColors
}

object Texts {
    /** A text; a [color] that is no colour (0) and the defaulted parameters take the kit's own. */
    fun text(
        text: String, style: TextStyle, modifier: Modifier?, color: Any, maxLines: Int, overflow: Any?, softWrap: Boolean,
        composer: Composer, changed: Int, defaults: Int,
    ) = emit(composer) {
        app.ui3.AppText(
            text, style, modifier ?: Modifier,
            if (defaults and 8 == 0 && color is Color) color else LocalAppColors.current.textPrimary,
            if (defaults and 16 != 0) Int.MAX_VALUE else maxLines,
        )
    }
}

object Callouts {
    /** A thin line between rows. */
    fun Separator(tone: Tone, modifier: Modifier?, composer: Composer, changed: Int) = emit(composer) {
        HorizontalDivider(modifier ?: Modifier, color = if (tone == Tone.ACCENT) LocalAppColors.current.accentSoft else LocalAppColors.current.line)
    }

    /** A note under a block. */
    fun Note(text: String, modifier: Modifier?, composer: Composer, changed: Int) = emit(composer) {
        app.ui3.AppText(text, AppTypography.caption, modifier ?: Modifier.padding(vertical = 8.dp), LocalAppColors.current.textSecondary)
    }
}

object Cards {
    /** A card in a list; a tap calls [onClick]. [content] is the card's composable body. */
    fun ListCard(changed: Int, defaults: Int, composer: Composer, content: Any, modifier: Modifier?, onClick: () -> Unit, flag: Boolean) =
        emit(composer) {
            app.ui3.AppCard(modifier ?: Modifier.fillMaxWidth(), onClick) { (content as ComposableLambda).invoke(this, currentComposer, 0) }
        }
}

object Chips {
    /** A small status chip. */
    fun Chip(changed: Int, defaults: Int, composer: Composer, text: String, modifier: Modifier?) = emit(composer) {
        app.ui3.AppText(text, AppTypography.meta, (modifier ?: Modifier).padding(vertical = 4.dp), LocalAppColors.current.accent)
    }
}
