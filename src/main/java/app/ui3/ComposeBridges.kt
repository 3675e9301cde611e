@file:JvmName("ComposeBridges")
@file:Suppress("UNCHECKED_CAST")

package app.ui3

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MultiContentMeasurePolicy
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.style.TextAlign
// shell
import androidx.compose.material3.Text
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/**
 * Bridges for explicit-composer code (GUIDE.md "Explicit-composer code"): [emit] runs a library
 * composable with a given composer from plain code; the wrappers give Java one plainly named entry
 * per library function it can't name (Dp as Float, Color as Long). Each part appends its wrappers
 * at the end, under a `// <part>` line.
 */
fun emit(composer: Composer, content: @Composable () -> Unit) {
    (content as Function2<Composer, Int, Unit>).invoke(composer, 0)
}

// uikit

/** A boxed [Color] from an ARGB literal such as 0xFF16181C, for Java fields typed Color. */
fun argbColor(argb: Long): Color? = Color(argb)

/** A boxed [Color] from its packed value (the long that Java sees for a Color). */
fun boxColor(packed: Long): Color? = Color(packed.toULong())

/** The packed value of [color], for Java calls that take a Color as long. */
@JvmName("colorValue")
fun colorValue(color: Color?): Long = (color ?: Color.Unspecified).value.toLong()

/** The boxed [TextAlign] for the code Java holds (1 left, 2 right, 3 center, 4 justify, 5 start, 6 end). */
fun textAlignOf(code: Int): TextAlign? = when (code) {
    1 -> TextAlign.Left
    2 -> TextAlign.Right
    3 -> TextAlign.Center
    4 -> TextAlign.Justify
    5 -> TextAlign.Start
    6 -> TextAlign.End
    else -> null
}

/** Modifier wrappers: sizes in dp as Float (NaN leaves a bound unset), colours as packed Long. */
fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
    modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

fun paddingAll(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

fun paddingHV(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
    modifier.padding(horizontal.dp, vertical.dp)

fun width(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)

fun height(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

fun size(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

fun size2(modifier: Modifier, width: Float, height: Float): Modifier = modifier.size(width.dp, height.dp)

fun widthIn(modifier: Modifier, min: Float, max: Float): Modifier = modifier.widthIn(min.dp, max.dp)

fun heightIn(modifier: Modifier, min: Float, max: Float): Modifier = modifier.heightIn(min.dp, max.dp)

fun background(modifier: Modifier, color: Long, shape: Shape): Modifier =
    modifier.background(Color(color.toULong()), shape)

fun border(modifier: Modifier, width: Float, color: Long, shape: Shape): Modifier =
    modifier.border(width.dp, Color(color.toULong()), shape)

/** A FlowRow with [spacing] dp between items, items centred vertically. */
@OptIn(ExperimentalLayoutApi::class)
fun flowRow(composer: Composer, modifier: Modifier, spacing: Float, content: Function3<FlowRowScope, Composer, Int, Unit>) =
    emit(composer) {
        FlowRow(
            modifier,
            horizontalArrangement = Arrangement.spacedBy(spacing.dp),
            itemVerticalAlignment = Alignment.CenterVertically,
        ) { (content as @Composable FlowRowScope.() -> Unit)() }
    }

/** A Box with [alignment] around [content]. */
fun box(composer: Composer, modifier: Modifier, alignment: Alignment, content: Function2<Composer, Int, Unit>) =
    emit(composer) { Box(modifier, alignment) { (content as @Composable () -> Unit)() } }

/** A Row around [content]. */
fun row(
    composer: Composer,
    modifier: Modifier,
    arrangement: Arrangement.Horizontal,
    alignment: Alignment.Vertical,
    content: Function3<RowScope, Composer, Int, Unit>,
) = emit(composer) { Row(modifier, arrangement, alignment) { (content as @Composable RowScope.() -> Unit)() } }

/** A Column around [content]. */
fun column(
    composer: Composer,
    modifier: Modifier,
    arrangement: Arrangement.Vertical,
    alignment: Alignment.Horizontal,
    content: Function3<ColumnScope, Composer, Int, Unit>,
) = emit(composer) { Column(modifier, arrangement, alignment) { (content as @Composable ColumnScope.() -> Unit)() } }

/** A Layout of several content slots measured together by [policy]. */
fun multiContentLayout(composer: Composer, modifier: Modifier, contents: List<Function2<Composer, Int, Unit>>, policy: MultiContentMeasurePolicy) =
    emit(composer) { Layout(contents.map { it as @Composable () -> Unit }, modifier, policy) }

/** A Canvas of the given modifier drawing [onDraw]. */
fun canvas(composer: Composer, modifier: Modifier, onDraw: Function1<DrawScope, Unit>) =
    emit(composer) { Canvas(modifier, onDraw) }

/** [color] with its alpha replaced, as a packed Long. */
@JvmName("colorAlpha")
fun colorAlpha(color: Color?, alpha: Float): Long = (color ?: Color.Unspecified).copy(alpha = alpha).value.toLong()

/** Arrangement.spacedBy([space] dp). */
fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)

/** Modifier.defaultMinSize with dp sizes (NaN leaves one unset). */
fun defaultMinSize(modifier: Modifier, minWidth: Float, minHeight: Float): Modifier =
    modifier.defaultMinSize(minWidth.dp, minHeight.dp)

// shell

/** Text([text]) in [style] and [color] (a packed colour value). */
fun text(composer: Composer, text: String, style: TextStyle, modifier: Modifier, color: Long) =
    emit(composer) { Text(text, modifier, color = Color(color.toULong()), style = style) }

/** DrawScope.drawLine in [color] (a packed colour value) with a butt cap. */
fun drawLine(scope: DrawScope, color: Long, startX: Float, startY: Float, endX: Float, endY: Float, strokeWidth: Float, alpha: Float) =
    scope.drawLine(Color(color.toULong()), Offset(startX, startY), Offset(endX, endY), strokeWidth, alpha = alpha)

/** DrawScope.drawPath with a plain stroke of [strokeWidth] in [color] (a packed colour value). */
fun drawPathStroke(scope: DrawScope, path: Path, color: Long, alpha: Float, strokeWidth: Float) =
    scope.drawPath(path, Color(color.toULong()), alpha, Stroke(strokeWidth))

/** Modifier.weight inside a Row (fill = true). */
fun weight(scope: RowScope, modifier: Modifier, weight: Float): Modifier = with(scope) { modifier.weight(weight) }

// sketch
/** Waits for taps in [scope] and runs [onTap] on each one (detectTapGestures). */
suspend fun detectTaps(scope: androidx.compose.ui.input.pointer.PointerInputScope, onTap: Function0<Unit>) =
    scope.detectTapGestures(onTap = { onTap() })

// orders
/** The width in pixels of the pointer input region of [scope] (PointerInputScope.size.width). */
fun pointerWidth(scope: androidx.compose.ui.input.pointer.PointerInputScope): Int = scope.size.width

// calculations
/** Modifier.clickable with [interactionSource] and no indication. */
fun clickable(modifier: Modifier, interactionSource: androidx.compose.foundation.interaction.MutableInteractionSource, onClick: Function0<Unit>): Modifier =
    modifier.clickable(interactionSource, null, onClick = onClick)

/** Modifier.fillMaxHeight(). */
fun fillMaxHeight(modifier: Modifier): Modifier = modifier.fillMaxHeight()

// support-notifications-settings
/** The value of a library @Composable [block] (a local's current value, a collected state), run with [composer]. */
fun <T> produce(composer: Composer, block: @Composable () -> T): T = (block as Function2<Composer, Int, T>).invoke(composer, 0)

// orders
/** StyledText([text]) in [style]; [color] (a packed colour value) when specified, else the theme's text colour. */
fun styledText(composer: Composer, text: String, style: TextStyle, color: Long) =
    emit(composer) {
        val packed = Color(color.toULong())
        if (packed.isSpecified) StyledText(text, style, color = packed) else StyledText(text, style)
    }

/**
 * StyledText in the argument order explicit-form callers pass (modifier, packed colour, max lines, align,
 * soft wrap, then composer, changed bits and the defaults mask: a set bit leaves that argument at its default).
 */
@JvmName("styledTextArgs")
fun styledText(
    text: String,
    style: TextStyle,
    modifier: Modifier?,
    color: Long,
    maxLines: Int,
    textAlign: TextAlign?,
    softWrap: Boolean,
    composer: Composer,
    changed: Int,
    defaults: Int,
) = emit(composer) {
    val packed = if (defaults and 0x8 != 0) Color.Unspecified else Color(color.toULong())
    StyledText(
        text,
        style,
        if (defaults and 0x4 != 0 || modifier == null) Modifier else modifier,
        if (packed.isSpecified) packed else LocalAppColors.current.textPrimary,
        if (defaults and 0x10 != 0 || maxLines <= 0) Int.MAX_VALUE else maxLines,
        if (defaults and 0x20 != 0) null else textAlign,
        defaults and 0x40 != 0 || softWrap,
    )
}

/** [linkText] for explicit-form Kotlin callers (the argument list Java passes to ComponentsKt2.linkText). */
fun linkText(label: String, onClick: () -> Unit, modifier: Modifier?, color: Color?, composer: Composer, changed: Int, defaults: Int) =
    emit(composer) { linkText(label, onClick, modifier ?: Modifier, color) }

// actions

/** [linkText] for Java callers: the colour as its packed value. */
fun linkTextPacked(label: String, onClick: () -> Unit, modifier: Modifier?, color: Long, composer: Composer, changed: Int, defaults: Int) =
    emit(composer) { linkText(label, onClick, modifier ?: Modifier, Color(color.toULong())) }
