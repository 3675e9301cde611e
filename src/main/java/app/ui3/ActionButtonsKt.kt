/*
 * Provides Compose building blocks for toolbars and legends: a swatch-and-label legend entry, a
 * bordered label button, a tab with an optional count, and a horizontally scrolling row to hold
 * them. Each one reads its palette from LocalAppColors and switches its border, fill and text
 * colours on a single selected flag. Both button variants pass indication = null to selectable and
 * hand the same remembered interaction source to an inner modifier. As a result, press feedback
 * covers only the drawn outline, while taps land on the taller outer box.
 */
@file:JvmName("ActionButtonsKt")

package app.ui3

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Height of the visible tab inside BadgedButton; with the 44.dp outer box and centred content,
 * this leaves 4.dp of tappable space above and below the outline.
 */
private val tabContentHeight: Dp = 36.dp
private val buttonHeight: Dp = 44.dp
private val spacingSmall: Dp = 6.dp
/**
 * Minimum height for IconTextButton, so short legend labels still get a 48.dp tap area.
 */
private val touchTarget: Dp = 48.dp
private val swatchSize: Dp = 14.dp
/**
 * Thickness of the accent underline drawn under a selected legend entry.
 */
private val strokeWidth: Dp = 2.dp
private val LegendLabelStyle = TextStyles.headlineSmall
private val ButtonLabelStyle = TextStyles.labelSmall
private val TabLabelStyle = TextStyles.labelSmall
private val BadgeStyle = TextStyles.captionMedium

/**
 * Selectable legend entry: a colour swatch followed by [label], underlined while selected.
 *
 * @param label Text displayed next to the swatch.
 * @param color Swatch colour; the palette background is used when null.
 * @param enabled Whether the entry is shown as selected.
 * @param onClick Invoked when the entry is tapped.
 * @param modifier Layout modifiers applied to the entry.
 */
@Composable
fun IconTextButton(
    label: String,
    color: Color?,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    val colors = LocalAppColors.current
    // The outer Box owns the click handling and the minimum height; the Row and the underline are
    // layered inside it, so the underline sits on the box's bottom edge across its full width.
    Box(
        modifier = modifier
            .defaultMinSize(minHeight = touchTarget)
            .selectable(
                selected = enabled,
                onClick = onClick,
            ),
    ) {
        Row(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .size(swatchSize)
                    .background(color ?: colors.background, RectangleShape)
                    .border(1.dp, colors.outline, RectangleShape)
            )
            StyledText(
                label,
                LegendLabelStyle,
                Modifier.padding(start = 8.dp),
                if (enabled) colors.textPrimary else colors.textSecondary,
                1,
            )
        }
        // Drawn only while enabled is true; the entry stays clickable either way, because enabled
        // only feeds the selected state.
        if (enabled) {
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .height(strokeWidth)
                    .background(colors.accent, RectangleShape)
            )
        }
    }
}

@Composable
fun FilledButton(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = LocalAppColors.current
    // Remembered so that one source survives recomposition and is shared by selectable, which
    // emits the presses, and by the indication modifier on the label, which shows them.
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = modifier
            .height(buttonHeight)
            .selectable(
                selected = selected,
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick,
            ),
        contentAlignment = Alignment.Center
    ) {
        // The border, fill and ripple belong to the label's modifier, so the visible button is the
        // label plus 16.dp by 9.dp of padding, while the 44.dp box around it is the hit area.
        StyledText(
            text = label,
            style = ButtonLabelStyle,
            modifier = Modifier
                .border(
                    width = 1.dp,
                    color = if (selected) colors.accent else colors.outline,
                    shape = RectangleShape
                )
                .background(
                    color = if (selected) colors.accentContainer else colors.surface,
                    shape = RectangleShape
                )
                .indication(interactionSource, LocalIndication.current)
                .padding(horizontal = 16.dp, vertical = 9.dp),
            color = if (selected) colors.textPrimary else colors.textSecondary,
            maxLines = 1,
            softWrap = false,
        )
    }
}

@Composable
fun ToolbarRow(
    modifier: Modifier,
    content: @Composable () -> Unit
) {
    // Scrolls horizontally with its own remembered state and puts 6.dp between children, so a
    // selected BadgedButton placed here can be scrolled into view through this state.
    Row(
        modifier = modifier.horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(spacingSmall),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        content()
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BadgedButton(
    label: String,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    badge: Int? = null
) {
    val colors = LocalAppColors.current
    val interactionSource = remember { MutableInteractionSource() }
    val bringRequester = remember { BringIntoViewRequester() }

    // Scroll the selected button into view.
    LaunchedEffect(enabled) {
        // The effect restarts whenever enabled changes, including on first composition; only a
        // change to true scrolls, so a tab that starts out selected is brought into view when
        // first shown.
        if (enabled) {
            bringRequester.bringIntoView()
        }
    }

    // The requester is attached to the outer box, so the area brought into view is the full
    // button, not only the outlined tab.
    Box(
        modifier = modifier
            .bringIntoViewRequester(bringRequester)
            .height(buttonHeight)
            .selectable(
                selected = enabled,
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick,
            ),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier
                .height(tabContentHeight)
                .background(if (enabled) colors.surface else colors.background, RectangleShape)
                .border(1.dp, if (enabled) colors.textPrimary else colors.outline, RectangleShape)
                .indication(interactionSource, LocalIndication.current)
                .padding(horizontal = 11.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            StyledText(
                text = label,
                style = TabLabelStyle,
                color = if (enabled) colors.textPrimary else colors.textSecondary,
                maxLines = 1,
            )
            // A null badge shows no count; any number, zero included, is shown after the label in
            // the secondary colour.
            if (badge != null) {
                StyledText(
                    text = badge.toString(),
                    style = BadgeStyle,
                    modifier = Modifier.padding(start = 6.dp),
                    color = colors.textSecondary,
                    maxLines = 1,
                )
            }
        }
    }
}
