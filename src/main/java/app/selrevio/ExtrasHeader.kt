/*
 * Draws a full-width header row made of a fixed-width value badge, a title of up to two lines and
 * an optional right-aligned subtitle. Selection swaps the background and border to the accent
 * colours, and the row only reacts to taps when a click handler is given. The constants at the
 * bottom hold the sizes in dp.
 */
package app.selrevio

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui3.LocalColorScheme
import app.ui3.StyledText
import app.ui3.TextStyles

object ExtrasHeader {
    @Composable
    fun drawHeader(
        value: Int?,
        title: String,
        subtitle: String?,
        selected: Boolean,
        onClick: (() -> Unit)?,
    ) {
        val colors = LocalColorScheme.current

        // Modifier order matters: the bottom padding comes before background and border, so the
        // gap stays outside the coloured box, while the last padding insets the content inside the
        // border.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = contentPadding.dp)
                .background(if (selected) colors.accentSoft else colors.surface2)
                .border(1.dp, if (selected) colors.accent else colors.line)
                .then(onClick?.let { click ->
                    Modifier.clickable(onClick = click)
                } ?: Modifier)
                .heightIn(min = rowMinHeight.dp)
                .padding(horizontal = 12.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            drawValueBadge(value)

            // The 1f weight gives the title all the width left after the badge, which pushes the
            // subtitle to the right edge.
            StyledText(
                text = title,
                style = TextStyles.headlineLarge,
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 10.dp),
                maxLines = 2,
            )
            if (subtitle != null) {
                StyledText(
                    text = subtitle,
                    style = TextStyles.subtitleMedium,
                    maxLines = 1,
                    textAlign = TextAlign.End,
                )
            }
        }
    }

    @Composable
    fun drawValueBadge(
        value: Int?,
    ) {
        val colors = LocalColorScheme.current

        // The fixed 44 dp width keeps titles lined up from row to row whether the value has one
        // digit or four.
        Column(
            modifier = Modifier.width(dividerWidth.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // For example, 1200 is shown as "1200" in ink, and null is shown as a dash in
            // graphite.
            StyledText(
                text = value?.toString() ?: "—",
                style = TextStyles.subtitleMedium,
                color = if (value == null) colors.graphite else colors.ink,
                maxLines = 1,
            )
            // The second line is the "мм" label under a number, or "нет" when there is no value.
            StyledText(
                text = if (value == null) "нет" else "мм",
                style = TextStyles.subtitleSmall,
                color = colors.graphite,
                maxLines = 1,
            )
        }
    }

    /**
     * These plain floats become dp at each use: 56 is the row's minimum height, 7 the gap below it
     * and 44 the badge width.
     */
    val rowMinHeight = 56f
    val contentPadding = 7f
    val dividerWidth = 44f

}
