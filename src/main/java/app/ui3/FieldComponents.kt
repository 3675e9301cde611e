/*
 * Builds a framed note field: drawTextInput hosts a BasicTextField whose decoration is
 * ComposeLambda3 variant 0, which calls drawLabeledContent to frame the inner field and place the
 * placeholder. Both composables fold their parameters into dirty bits, skip when the composer
 * allows, and register an update scope that reruns them with bit 0 set. Focus, read from the
 * interaction source, drives both the frame color and the ring from drawFocusRing.
 */
@file:JvmName("FieldComponents")
@file:Suppress("UNCHECKED_CAST")

package app.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp

/** A framed box around [inner] with an optional [placeholder] over it; the frame darkens when [enabled]. */
fun drawLabeledContent(
    enabled: Boolean,
    placeholder: String?,
    inner: Function2<Composer, Int, Unit>,
    composer: Composer,
    changed: Int,
) {
    val impl = composer.startRestartGroup(-146142044)
    // Slots are enabled in bits 1-2, placeholder in bits 4-5 and inner in bits 7-8. A slot the
    // caller filled is kept, and an empty one takes the composer's comparison; for example, an
    // unchanged placeholder adds 0x10.
    var dirty = if ((changed and 6) == 0) (if (impl.changed(enabled)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (impl.changed(placeholder)) 0x20 else 0x10
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or if (impl.changedInstance(inner)) 0x100 else 0x80
    }
    // The body is skipped only when bit 0 is clear and every parameter holds its 2, 0x10 or 0x80
    // value.
    if (!impl.shouldExecute((dirty and 0x93) != 0x92, dirty and 1)) {
        impl.skipToGroupEnd()
    } else {
        val colors = impl.consume(LocalColorScheme)
        val framed = Modifier.fillMaxWidth()
            .background(colors.surface, RectangleShape)
            .border(1.dp, if (enabled) colors.content else colors.outline, RectangleShape)
        val padded = framed.padding(12.dp)
        // Moves inner's slot into bits 1-3 of its own flags: dirty 0x100 gives 4, a changed
        // instance.
        val innerFlags = (dirty shr 6) and 14
        emit(impl) {
            Box(padded) {
                // As the Box's first child, the placeholder is drawn under the inner content.
                if (placeholder != null) {
                    StyledText(placeholder, TextStyles.displayMedium, color = colors.muted)
                }
                inner.invoke(currentComposer, innerFlags)
            }
        }
    }
    // Replays the same arguments with bit 0 set, the force bit passed to shouldExecute.
    impl.endRestartGroup()?.updateScope { nextComposer, _ ->
        drawLabeledContent(enabled, placeholder, inner, nextComposer, changed or 1)
    }
}

/** A multi-line note input with a focus ring; [requestFocus] focuses it once on entry. */
fun drawTextInput(
    value: String,
    onValueChange: Function1<String, Unit>,
    modifier: Modifier,
    readOnly: Boolean,
    requestFocus: Boolean,
    composer: Composer,
    changed: Int,
) {
    val impl = composer.startRestartGroup(-78532071)
    // Every compared parameter is checked whatever the caller's bits, and the results are ORed
    // onto changed; requestFocus is not compared.
    val dirty = changed or (if (impl.changed(value)) 4 else 2) or (if (impl.changedInstance(onValueChange)) 32 else 16) or
        (if (impl.changed(modifier)) 0x4000 else 0x2000) or (if (impl.changed(readOnly)) 0x20000 else 0x10000)
    // Skipping needs the masked flags to equal 599186, so bits the comparisons above never set
    // must already be in changed.
    if (!impl.shouldExecute((dirty and 599187) != 599186, dirty and 1)) {
        impl.skipToGroupEnd()
    } else {
        val colors = impl.consume(LocalColorScheme)
        emit(impl) {
            val interactionSource = androidx.compose.runtime.remember { MutableInteractionSource() }
            // Highlights only while the field is focused and editable.
            val highlighted = interactionSource.collectIsFocusedAsState().value && !readOnly
            // The requester is created once and then reused on later runs.
            val focusRequester = androidx.compose.runtime.remember { FocusRequester() }
            if (requestFocus) {
                // Keyed on Unit, the request launches once on entering composition, not on each
                // recomposition.
                LaunchedEffect(Unit) { focusRequester.requestFocus() }
            }
            val accent = colors.accent
            val ringed = modifier.drawWithContent {
                drawContent()
                // Drawn after the content, the ring lies on top; the packed color goes to Long and
                // back to ULong bit for bit.
                if (highlighted) drawFocusRing(accent.value.toLong())
            }
            Box(ringed) {
                BasicTextField(
                    value,
                    onValueChange,
                    Modifier.fillMaxWidth().focusRequester(focusRequester),
                    readOnly = readOnly,
                    textStyle = TextStyles.displayMedium.copy(color = if (readOnly) colors.muted else colors.content),
                    keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
                    interactionSource = interactionSource,
                    cursorBrush = SolidColor(colors.accent),
                    // The frame with the note's placeholder (ComposeLambda3 variant 0).
                    decorationBox = rememberComposableLambda(799877686, true, ComposeLambda3(highlighted, value, 0)) as @Composable (@Composable () -> Unit) -> Unit,
                )
            }
        }
    }
    impl.endRestartGroup()?.updateScope { nextComposer, _ ->
        drawTextInput(value, onValueChange, modifier, readOnly, requestFocus, nextComposer, changed or 1)
    }
}

val ringStrokeWidth: Float = 2f

/**
 * The ring's gap from the content equals its stroke width.
 */
val ringInset: Float = ringStrokeWidth

/** A rectangle just outside the drawn area, in the packed [color]. */
fun DrawScope.drawFocusRing(color: Long) {
    val strokePx = ringStrokeWidth.dp.toPx()
    val insetPx = ringInset.dp.toPx()
    // The stroke is centred on the rectangle's edge. At density 2, strokePx 4 and insetPx 4 give
    // inset 6, so the stroke spans 4 to 8 px outside the content.
    val inset = insetPx + strokePx / 2f
    drawRect(
        Color(color.toULong()),
        Offset(-inset, -inset),
        Size(size.width + inset * 2f, size.height + inset * 2f),
        style = Stroke(strokePx),
    )
}
