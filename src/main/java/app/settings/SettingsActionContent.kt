/*
 * Two composable content holders receive their inputs through constructors and render them into a
 * caller-provided RowScope via invoke. SettingsActionContent renders a team member row's
 * role-change action, which calls back into TeamManagementViewModel. SettingsButtonContent renders
 * a button body that switches between a loader and text. Neither keeps state of its own.
 */
package app.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.welnomex.mobile.feature.settings.data.TeamMember
import java.util.Locale
import app.ui3.StyledText
import app.ui3.TextStyles
import app.ui3.WelnoMexColors
import app.ui3.WelnoMexRawColors
import app.ui3.IconDrawingKt
import androidx.compose.runtime.currentComposer
import app.ui3.linkText
import app.ui.frame.LineIndicator
import app.ui.frame.LineType
import app.ui.frame.LoaderIndicators

/**
 * Row content of a team member: the role change action (a plain label when [enabled] is set,
 * a link otherwise) and the "это вы" mark for the current user.
 */
internal class SettingsActionContent(
    private val enabled: Boolean,
    private val viewModel: TeamManagementViewModel,
    private val member: TeamMember,
    private val isSelf: Boolean,
    private val style: WelnoMexColors,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Opening the RowScope is needed so that Modifier.weight, an extension available only
        // inside a row, resolves below.
        with(scope) {
            if (enabled) {
                // This label has no click handler, so no role change can be started from the row
                // in this state.
                IconDrawingKt.drawIconLabel(0, 0, currentComposer, "Сменить роль", Modifier)
            } else {
                linkText(
                    label = "Сменить роль",
                    onClick = { viewModel.startRoleChange(member) },
                )
            }
            if (isSelf) {
                // The weighted spacer takes the remaining row width, which pushes the mark to the
                // row's end.
                Spacer(Modifier.weight(1f))
                StyledText("это вы", style = TextStyles.headlineSmall, color = style.graphite)
            }
        }
    }
}

/**
 * Button content: a line loader while [loading], otherwise the title with an optional
 * upper-cased subtitle below it.
 */
internal class SettingsButtonContent(
    private val loading: Boolean,
    private val primary: Boolean,
    private val style: WelnoMexColors,
    private val title: String,
    private val subtitle: String?,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Non-primary buttons use the palette's primary color for both the loader and the title,
        // while primary ones switch to onPrimary.
        val contentColor = style.primary
        if (loading) {
            LineIndicator(
                LineType.LINE,
                LoaderIndicators.compactSize,
                color = if (primary) WelnoMexRawColors.onPrimary else contentColor,
            )
        } else {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // The title is clamped to one line, and the subtitle below may take two.
                StyledText(
                    title,
                    style = TextStyles.button,
                    color = if (primary) WelnoMexRawColors.onPrimary else contentColor,
                    maxLines = 1,
                )
                if (subtitle != null) {
                    StyledText(
                        subtitle.uppercase(Locale.ROOT),
                        style = TextStyles.overline,
                        color = style.graphite,
                        maxLines = 2,
                    )
                }
            }
        }
    }
}
