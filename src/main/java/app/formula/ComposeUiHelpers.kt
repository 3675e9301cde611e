package app.formula

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.lanvitix.LanviTixReadiness
import app.lanvitix.readinessExplanations
import app.ui3.CalloutText
import app.ui3.Tone
import com.welnomex.mobile.feature.calculations.data.ColorItem
import sketch.SketchColors
import androidx.compose.runtime.Composer
import app.ui3.AppText
import app.ui3.TextStyles

// calculations: helpers the wizard's screens call through these merged names.

/** The notes and colour helpers of the calculation screens. */
object ComposeUiHelpers {
    /** A note in a frame of the given tone ([CalloutText]). */
    @Composable
    fun InfoText(text: String, modifier: Modifier, color: Tone) = CalloutText(text, modifier, color)

    /** How the sketch paints the chosen colours ([buildColorSelection]). */
    fun buildColorSelection(colorId: String?, colorInteriorId: String?, allColors: List<ColorItem>): SketchColors =
        app.colors.buildColorSelection(colorId, colorInteriorId, allColors)

    /** The company's registration code card ([app.formula.RegistrationCodeCard]; settings' ActionLambda kind 15). */
    @JvmStatic
    fun RegistrationCodeCard(code: String, composer: Composer, changed: Int) = app.formula.RegistrationCodeCard(code, composer, changed)

    /** A colour's name (settings' ActionLambda kind 22). */
    @JvmStatic
    @Composable
    fun ColorLabel(label: String) = AppText(label, TextStyles.caption)
}

/** Texts about a profile system. */
object CommonUtils {
    /** Why a system can't be used, one line per reason ([readinessExplanations]; role codes as they come). */
    fun blockingReasons(readiness: LanviTixReadiness, roleNames: List<String>): List<String> =
        readinessExplanations(readiness, emptyMap())
}
