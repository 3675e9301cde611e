package app.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Kit pieces under the names the sign-in and shell screens call them by (shell; one line each where the kit has them).

/** A plain text line ([StyledText]). */
@Composable
fun drawLabel(text: String, style: TextStyle, modifier: Modifier = Modifier, color: Color = LocalAppColors.current.textPrimary) =
    StyledText(text, style, modifier, color)

/** An error line under a form, in the error colour. */
@Composable
fun errorMessage(text: String) =
    StyledText(text, TextStyles.bodyMedium, Modifier.padding(top = 8.dp), LocalAppColors.current.error)

/** The gap above a form's button: smaller when a helper line already stands above it. */
fun labelSize(message: String?): Dp = if (message != null) 8.dp else 20.dp

/** The title style of the title bar. */
val HeaderTextStyle: TextStyle get() = TextStyles.titleMedium

/** Screen set-up for the dark start screens: the system bars go dark while the screen shows ([RequestDarkTheme]). */
@Composable
fun ScreenSetup() = RequestDarkTheme()

/** The app's mark: a plain accent square (placeholder art) with the initial. */
@Composable
fun AppLogo(modifier: Modifier = Modifier) {
    Box(modifier.size(56.dp).background(LocalAppColors.current.accent, RectangleShape), Alignment.Center) {
        StyledText("W", TextStyles.headlineLarge, color = LocalAppColors.current.paper)
    }
}
