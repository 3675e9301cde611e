package app.ui.design

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui3.ToneContainer
import app.ui3.WelnoMexColors

// The kit under the names the new-customer form calls it by (app.ui.design); each points at app.ui3.

typealias Tone = app.ui3.Tone

val LocalAppColors: ProvidableCompositionLocal<WelnoMexColors> get() = app.ui3.LocalAppColors

/** The form's text styles. */
object TextStyles {
    val overline: TextStyle get() = app.ui3.TextStyles.overline
    val body: TextStyle get() = app.ui3.TextStyles.body
    val caption: TextStyle get() = app.ui3.TextStyles.caption
    val modeLabel: TextStyle get() = app.ui3.TextStyles.labelLarge
}

/** Gaps of the form screens. */
object FormSpacing {
    val screenHorizontal: Dp = app.ui3.ScreenContentPadding
}

@Composable
fun AppText(
    text: String,
    style: TextStyle,
    modifier: Modifier = Modifier,
    color: Color = LocalAppColors.current.textPrimary,
    maxLines: Int = Int.MAX_VALUE,
) = app.ui3.AppText(text, style, modifier, color, maxLines)

/** A load or save failure in a card. */
@Composable
fun ErrorCard(message: String) =
    ToneContainer(Tone.WARNING, Modifier.padding(top = 14.dp)) { app.ui.common.ErrorMessage(message, null, 0.dp) }

/** Why the main button is not active yet; nothing when [text] is null. */
@Composable
fun FormHint(text: String?) {
    if (text != null) AppText(text, TextStyles.caption, color = LocalAppColors.current.textSecondary)
}

/** A framed notice with a title and an optional badge at its end. */
@Composable
fun NoticeCard(tone: Tone, modifier: Modifier, title: String, badge: String? = null, content: @Composable ColumnScope.() -> Unit) =
    ToneContainer(tone, modifier, title, badge, content)

@Composable
fun NoticeText(text: String) = app.ui3.PlainText(text)

/** A form step's title with the step label above it. */
@Composable
fun StepHeader(title: String, label: String?) {
    Column(Modifier.fillMaxWidth().padding(top = 16.dp)) {
        if (label != null) AppText(label, TextStyles.caption, color = LocalAppColors.current.textSecondary)
        app.ui3.ScreenTitle(title)
    }
}

/** One bar per step, the steps up to [currentStep] in the accent colour, with their names under them. */
@Composable
fun StepIndicator(stepCount: Int, currentStep: Int, modifier: Modifier, steps: List<String>, showLabels: Boolean) {
    val colors = LocalAppColors.current
    Row(modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        for (i in 0 until stepCount) {
            Column(Modifier.weight(1f)) {
                Box(Modifier.fillMaxWidth().height(3.dp).background(if (i <= currentStep) colors.accent else colors.border, RectangleShape))
                if (showLabels) {
                    AppText(steps.getOrElse(i) { "" }, TextStyles.caption, Modifier.padding(top = 4.dp), if (i == currentStep) colors.textPrimary else colors.textSecondary)
                }
            }
        }
    }
}

@Composable
fun labelledTextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    keyboardType: KeyboardType = KeyboardType.Text,
    imeAction: ImeAction = ImeAction.Done,
    modifier: Modifier = Modifier,
    isRequired: Boolean = false,
    onSubmit: () -> Unit = {},
) = app.ui3.labelledTextField(value, onValueChange, label, keyboardType, imeAction, modifier, required = isRequired, onClick = onSubmit)

/** The main button; while [isLoading] its label is greyed. */
@Composable
fun labelledButton(label: String, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, isLoading: Boolean = false) =
    app.ui3.labelledButton(label, onClick, modifier, enabled, isSelf = isLoading)

@Composable
fun tonalButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) = app.ui3.tonalButton(text, onClick, modifier)

@Composable
fun linkText(text: String, onClick: () -> Unit, color: Color? = null) = app.ui3.linkText(text, onClick, color = color)
