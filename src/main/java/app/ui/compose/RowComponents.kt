/*
 * Defines the shared list-row look, a fixed 44 dp height with square corners, and two restartable
 * composables that draw it. ListItemRow derives the text color, strike-through, fill and border
 * from an Element and takes its semantics from ActionLambda kind 0. SelectableRow draws an
 * outlined label whose color follows a plain selected flag. Both compare their inputs through the
 * Composer and skip the body when nothing changed. Both also register a restart scope that calls
 * the same function again with the caller's changed bits plus bit 1.
 */
@file:JvmName("RowComponentsKt")

package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.ui3.LocalAppColors
import app.ui3.StyledText
import app.ui3.TextStyles
import app.ui3.emit

/**
 * Row height.
 */
@JvmField
val itemHeight: Float = 44f

/**
 * A zero percent corner radius, so borders drawn with this shape have square corners.
 */
@JvmField
val itemShape = RoundedCornerShape(0)

/** The state of one list row: chosen, enabled, muted, struck through, highlighted. */
data class Element(
    val selected: Boolean,
    val enabled: Boolean = true,
    val muted: Boolean = false,
    val struckThrough: Boolean = false,
    val highlighted: Boolean = false,
)

/**
 * Базовая строка в списке.
 */
fun ListItemRow(
    text: String,
    description: String,
    element: Element,
    modifier: Modifier,
    onClick: () -> Unit,
    composer: Composer,
    changed: Int,
) {
    // Read once so that the color, fill and border choices below all use the same value.
    val selected = element.selected
    val composerImpl = composer.startRestartGroup(526244860)
    // Each parameter owns a pair of bits in changed: text under mask 6, description 0x30, element
    // 0x180, modifier 0xc00, onClick 0x6000. When a pair is zero, the composer is asked and the
    // higher or lower bit of that pair is set.
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.changed(text)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changed(description)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changed(element)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.changed(modifier)) 2048 else 1024)
    }
    val dirty2 = if ((changed and 0x6000) == 0) dirty or (if (composerImpl.changedInstance(onClick)) 16384 else 8192) else dirty
    // The body runs when the masked bits differ from 9362 or when bit 1 of dirty2 forces it;
    // otherwise skipToGroupEnd keeps the previous output.
    if (composerImpl.shouldExecute((dirty2 and 0x2493) != 9362, dirty2 and 1)) {
        emit(composerImpl) {
            val colors = LocalAppColors.current
            // Selection overrides the other flags: a selected row uses paper text on an accent
            // fill even when disabled or muted. Disabled text uses 0.5 alpha and muted text 0.55.
            val textColor = when {
                selected -> colors.paper
                !element.enabled -> colors.content.copy(alpha = 0.5f)
                element.muted -> colors.content.copy(alpha = 0.55f)
                else -> colors.accent
            }
            val style = if (!element.struckThrough) {
                TextStyles.body
            } else {
                TextStyles.body.copy(textDecoration = TextDecoration.LineThrough)
            }
            val background = if (selected) colors.accent else Color.Transparent
            // The accent border shows only on a highlighted row that is not selected; otherwise a
            // transparent 1 dp border is still drawn. Clicks are turned off for a disabled
            // element.
            val bordered = modifier.height(itemHeight.dp)
                .background(background, RectangleShape)
                .border(1.dp, if (element.highlighted && !selected) colors.accent else Color.Transparent, itemShape)
                .semantics(properties = ActionLambda(0, description, element) as SemanticsPropertyReceiver.() -> Unit)
                .clickable(enabled = element.enabled, role = Role.Button, onClick = onClick)
            // Text is centered in the row and limited to one line.
            Box(bordered, contentAlignment = Alignment.Center) {
                StyledText(text, style, color = textColor, maxLines = 1)
            }
        }
    } else {
        composerImpl.skipToGroupEnd()
    }
    // The restart scope re-runs the row with the same arguments and changed plus bit 1.
    composerImpl.endRestartGroup()?.updateScope { c, _ ->
        ListItemRow(text, description, element, modifier, onClick, c, changed or 1)
    }
}

fun SelectableRow(
    changed: Int,
    composer: Composer,
    text: String,
    modifier: Modifier,
    onClick: () -> Unit,
    selected: Boolean,
) {
    val composerImpl = composer.startRestartGroup(1144807847)
    // Unlike ListItemRow, every parameter is checked with the composer whatever changed already
    // holds, and the results are ORed into the caller's bits.
    val dirty = changed or
        (if (composerImpl.changed(text)) 4 else 2) or
        (if (composerImpl.changed(selected)) 32 else 16) or
        (if (composerImpl.changed(modifier)) 256 else 128) or
        (if (composerImpl.changedInstance(onClick)) 2048 else 1024)
    // The body runs when dirty masked by 0x493 differs from 1170, or when bit 1 forces it.
    if (composerImpl.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
        emit(composerImpl) {
            val colors = LocalAppColors.current
            val bordered = modifier.height(itemHeight.dp)
                .border(1.dp, colors.outline, itemShape)
                .semantics { this.selected = selected }
                .clickable(role = Role.Button, onClick = onClick)
            Box(bordered, contentAlignment = Alignment.Center) {
                // Selected text uses the accent color and unselected text uses content at half
                // alpha; clicks are always enabled in this row.
                val textColor = if (selected) colors.accent else colors.content.copy(alpha = 0.5f)
                StyledText(text, TextStyles.label, Modifier.padding(horizontal = 4.dp), textColor, 1)
            }
        }
    } else {
        composerImpl.skipToGroupEnd()
    }
    // Re-runs this row with the same arguments and bit 1 added to changed.
    composerImpl.endRestartGroup()?.updateScope { c, _ ->
        SelectableRow(changed or 1, c, text, modifier, onClick, selected)
    }
}
