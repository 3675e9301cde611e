/*
 * Draws the header chrome for screens: a full-width bar holding a back button and a title. JvmName
 * exposes these top-level members to Java as the class ScreenChrome. TopBar builds its row from
 * BackButton and reads colours from LocalAppColors, so both need an app colour provider above
 * them.
 */
@file:JvmName("ScreenChrome")

package app.navigation3

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.ui3.AppText
import app.ui3.HeaderTextStyle
import app.ui3.LocalAppColors

/**
 * Height of the whole top bar.
 */
val largeSize = 52.dp
/**
 * Side of the visible bordered square behind the back glyph.
 */
val smallSize = 36.dp
/**
 * Side of the back button's touch area. It leaves 4dp around the 36dp square on each side.
 */
val mediumSize = 44.dp

@Composable
fun BackButton(onBack: () -> Unit) {
    val colors = LocalAppColors.current
    // The click handler sits on the larger outer box, so taps just outside the drawn square still
    // trigger onBack.
    Box(Modifier.size(mediumSize).clickable { onBack() }, Alignment.Center) {
        Box(
            Modifier.size(smallSize).border(1.dp, colors.border, RectangleShape).background(colors.surface, RectangleShape),
            Alignment.Center,
        ) {
            // The back arrow is the single left angle quotation mark character, drawn in the
            // header text style.
            AppText("\u2039", HeaderTextStyle, color = colors.textPrimary)
        }
    }
}

@Composable
fun TopBar(title: String, onBack: () -> Unit, modifier: Modifier) {
    // The caller's modifier comes first in the chain. The background is applied before height and
    // padding, so it fills the full 52dp height and the padded edges.
    Row(
        modifier.fillMaxWidth().background(LocalAppColors.current.background, RectangleShape).height(largeSize).padding(start = 8.dp, end = 14.dp),
        Arrangement.Start,
        Alignment.CenterVertically,
    ) {
        // The button takes 44dp at the start, after the row's 8dp start padding.
        BackButton(onBack)
        // The title starts 10dp after the back button's touch area.
        AppText(title, HeaderTextStyle, Modifier.padding(start = 10.dp), LocalAppColors.current.textPrimary, 1)
    }
}
