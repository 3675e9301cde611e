/*
 * Renders a single-choice segmented row: OptionList turns each (value, label) pair into an
 * OptionItem, marking the segment whose value equals selected and routing taps to onSelect, while
 * OptionItem maps the resulting SegmentLook to fill, border, selection semantics and text colour.
 */
@file:JvmName("OptionListKt")

package app.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

val optionHeight = 44.dp

private val OptionTextStyle = TextStyles.headlineSmall

@Composable
fun OptionItem(
    title: String,
    segmentLook: SegmentLook,
    clickable: () -> Unit,
    m: Modifier,
) {
    val c = LocalAppColors.current
    val backgroundColor = if (segmentLook.filled) {
        c.accentContainer
    } else {
        c.surface
    }
    // The fill, border and selectable come before padding, so they cover the padded area and the
    // whole segment takes the tap; the 44 dp minimum height also applies before the inner padding.
    Box(
        m
            .background(backgroundColor, RectangleShape)
            .then(
                if (segmentLook.outlined) {
                    Modifier.border(1.dp, c.textSecondary, RectangleShape)
                } else {
                    Modifier
                },
            )
            .selectable(
                selected = segmentLook.isSelected,
                enabled = segmentLook.enabled,
                onClick = clickable,
            )
            .defaultMinSize(minHeight = optionHeight)
            .padding(horizontal = 6.dp, vertical = 10.dp),
        contentAlignment = Alignment.Center,
    ) {
        AppText(
            title,
            OptionTextStyle,
            Modifier.fillMaxWidth(),
            if (segmentLook.enabled) c.textPrimary else c.textSecondary,
            2,
            TextAlign.Center,
        )
    }
}

@Composable
fun <T> OptionList(
    options: List<Pair<T, String>>,
    selected: T,
    onSelect: (T) -> Unit,
    m: Modifier = Modifier,
    enabled: Boolean = true,
) {
    val colors = LocalAppColors.current
    Row(
        m
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .border(1.dp, colors.border, RectangleShape),
        horizontalArrangement = Arrangement.spacedBy(1.dp),
    ) {
        for ((i, j) in options) {
            val equalsItem = i == selected
            // With options [(A,"a"),(B,"b")], selected = B and enabled = true, B's look is built
            // from (true, true, true, false) and A's from (false, true, false, false); several
            // options equal to selected would all be marked.
            val look = SegmentLook(
                equalsItem,
                enabled,
                equalsItem && enabled,
                equalsItem && !enabled,
            )
            // onSelect is called only while the list is enabled, on top of selectable's own
            // enabled flag.
            val clickable = {
                if (enabled) {
                    onSelect(i)
                }
            }
            OptionItem(j, look, clickable, Modifier.weight(1f, true).fillMaxHeight())
        }
    }
}
