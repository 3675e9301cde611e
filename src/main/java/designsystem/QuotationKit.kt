package designsystem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui3.AlertStyle
import app.ui3.WelnoMexColors

// The kit under the names the documents tab calls it by (designsystem); each points at app.ui3.

val LocalAppColors: ProvidableCompositionLocal<WelnoMexColors> get() = app.ui3.LocalAppColors

/** Gap between the actions of a row. */
val ActionSpacing: Dp = 16.dp

/** The look of a confirmation: an ordinary one, or one that removes something. */
enum class ActionTone { ACCENT, DANGER }

/** The text styles of the document cards. */
object AppTypography {
    val caption: TextStyle get() = app.ui3.TextStyles.caption
    val title: TextStyle get() = app.ui3.TextStyles.titleMedium
    val link: TextStyle get() = app.ui3.TextStyles.link
    val meta: TextStyle get() = app.ui3.TextStyles.captionMedium
    val emphasis: TextStyle get() = app.ui3.TextStyles.labelLarge
    val number: TextStyle get() = app.ui3.TextStyles.amount
}

@Composable
fun AppText(text: String, style: TextStyle, modifier: Modifier = Modifier, color: Color = LocalAppColors.current.textPrimary) =
    app.ui3.AppText(text, style, modifier, color)

@Composable
fun AppCard(onClick: (() -> Unit)? = null, content: @Composable ColumnScope.() -> Unit) = app.ui3.AppCard(onClick = onClick, content = content)

@Composable
fun AppTextField(value: String, onValueChange: (String) -> Unit, label: String, keyboardType: KeyboardType, modifier: Modifier = Modifier) =
    app.ui3.AppTextField(value, onValueChange, label, keyboardType, modifier)

@Composable
fun PrimaryButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true) =
    app.ui3.PrimaryButton(text, onClick, modifier, enabled)

/** A section title; without [showDivider] the line after it is left out. */
@Composable
fun SectionHeader(title: String, showDivider: Boolean = true) {
    if (showDivider) {
        app.ui3.SectionHeader(title)
    } else {
        app.ui3.AppText(title.uppercase(), app.ui3.TextStyles.overline, color = LocalAppColors.current.graphite)
    }
}

/** Why an action is not available yet; nothing when [text] is null. */
@Composable
fun InlineHint(text: String?) {
    if (text != null) app.ui3.AppText(text, app.ui3.TextStyles.caption, color = LocalAppColors.current.textSecondary)
}

/** A text action in the accent colour. */
@Composable
fun TextAction(label: String, onClick: () -> Unit) = app.ui3.linkText(label, onClick, color = LocalAppColors.current.accent)

/** A row of actions: [leading] at the start, [content] at the end. */
@Composable
fun ActionRow(modifier: Modifier = Modifier, leading: (@Composable () -> Unit)? = null, content: @Composable RowScope.() -> Unit) {
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(ActionSpacing), verticalAlignment = Alignment.CenterVertically) {
        leading?.invoke()
        Spacer(Modifier.weight(1f))
        content()
    }
}

/** A confirmation in the flow of the card ([app.ui3.ConfirmDialog]); [inProgress] shows the running state. */
@Composable
fun ConfirmDialog(
    title: String,
    message: String,
    confirmText: String,
    inProgress: Boolean,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    tone: ActionTone = ActionTone.ACCENT,
) = app.ui3.ConfirmDialog(
    title, message, confirmText, inProgress, onConfirm, onDismiss,
    style = if (tone == ActionTone.DANGER) AlertStyle.DANGER else AlertStyle.ACCENT,
)
