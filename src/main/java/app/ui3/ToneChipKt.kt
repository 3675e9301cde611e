/*
 * Provides tone-coloured building blocks: ToneContainer is a full-width column framed in toneColor
 * with a per-tone background, optionally headed by a title row with a one-line caption; ToneIcon
 * draws a 1 dp rule in the tone colour at 25% alpha, and PlainText is a padded secondary-colour
 * section line.
 */
@file:JvmName("ToneChipKt")

package app.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

/** The look of a [ToneContainer]: neutral, accent or warning. Keep the order: the colour maps go by ordinal. */
enum class Tone { NEUTRAL, ACCENT, WARNING }

private val TitleTextStyle = TextStyles.labelLarge
private val CaptionTextStyle = TextStyles.captionMedium
private val SectionTextStyle = TextStyles.headlineSmall

val paddingHorizontal = 12.dp
val paddingVertical = 10.dp

val spacing = 8.dp
/**
 * Same value as paddingVertical (10 dp), so PlainText's vertical padding follows any change to it.
 */
val innerPadding = paddingVertical

@Composable
private fun SubtitledText(text: String, subText: String?) {
    val c = LocalAppColors.current
    Row(
        Modifier
            .fillMaxWidth()
            .padding(paddingHorizontal, paddingVertical, paddingHorizontal, spacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AppText(
            text, TitleTextStyle,
            Modifier.weight(1f, true),
            c.textPrimary,
        )
        if (subText != null) {
            AppText(
                subText, CaptionTextStyle,
                color = c.textSecondary,
                maxLines = 1,
            )
        }
    }
}

@Composable
fun ToneContainer(
    tone: Tone,
    modifier: Modifier,
    title: String? = null,
    subtitle: String? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    val c = LocalAppColors.current
    Column(
        modifier
            .fillMaxWidth()
            .border(1.dp, tone.toneColor(c), RectangleShape)
            .background(
                when (tone.ordinal) {
                    0 -> c.surface
                    1 -> c.accentContainer
                    2 -> c.warningSoft
                    else -> throw NoWhenBranchMatchedException()
                },
                RectangleShape,
            ),
    ) {
        // A subtitle given without a title is not shown.
        if (title != null) {
            SubtitledText(title, subtitle)
        }
        content()
    }
}

/**
 * Maps NEUTRAL to border, ACCENT to accent and WARNING to warning; ToneContainer uses it for its
 * frame and ToneIcon for its rule.
 */
fun Tone.toneColor(colors: AppColors): Color = when (ordinal) {
    0 -> colors.border
    1 -> colors.accent
    2 -> colors.warning
    else -> throw NoWhenBranchMatchedException()
}

@Composable
fun ToneIcon(type: Tone, modifier: Modifier = Modifier) {
    val c = LocalAppColors.current
    val m = modifier
        .fillMaxWidth()
        .height(1.dp)
        .background(type.toneColor(c).copy(alpha = 0.25f), RectangleShape)
    Spacer(m)
}

@Composable
fun PlainText(text: String, modifier: Modifier = Modifier) {
    val c = LocalAppColors.current
    AppText(
        text, SectionTextStyle,
        modifier.padding(horizontal = paddingHorizontal, vertical = innerPadding),
        c.textSecondary,
    )
}
