/*
 * Holds five captured values, and caseId picks a branch that casts them and the argument to the
 * types it expects. The branches register a result launcher, forward navigated back stack entries,
 * draw a text cursor, declare list items, fill a content host and pull scroll deltas. Only branch
 * 0 and the last branch return something besides Unit. A caseId that does not match its captures
 * fails with ClassCastException.
 */
package app.backhandler

import app.actions.DispatchingLambda
import app.actions.KeyAndListLambda
import app.actions.ListIndexLambda
import android.graphics.Paint
import android.os.Bundle
import channels.DeltaChannel
import com.welnomex.mobile.core.money.CurrencyMeta
import app.flow.MutableState
import contract.ResultContract
import dispatch.InputSession
import geometry.Bounds
import graphics.Brushes
import graphics.CalcUiState
import input.HitResult
import input.InputConfig
import input.TextValue
import app.order.ActionGuard
import app.legal2.CallbackDispatcher
import kotlin.jvm.internal.Ref
import lambdas.ComposableLambda
import lazylist.LazyListScope
import navigation.BackStackEntry
import nested.ScrollDispatcher
import nodes.CalcSyncController
import nodes.SemanticsProperties
import app.navigation.compose.OrderContentLambda
import app.ui2.CheckboxState
import platform.DoorLayouts
import app.network.ProviderFactory
import rows.RowHolder
import scroll.DeltaOffset
import scroll.ScrollLogic
import scroll.ScrollMath
import selection.ContactLayoutHost
import selection.ContentHost
import selection.TextLayoutResult
import support.EntryNavigator
import text.RangeConstants
import textfield.CellWindow
import textfield.LayoutDefaults

/** Several small callbacks merged into one class; [caseId] selects the body that runs. */
class SwitchLambda(
    @JvmField val value1: Any?,
    @JvmField val value2: Any?,
    @JvmField val value3: Any?,
    @JvmField val value4: Any?,
    @JvmField val value5: Any?,
    @JvmField val caseId: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (caseId) {
            0 -> {
            val holder = value1 as LauncherHolder
            val registry = value2 as ProviderFactory
            val key = value3 as String
            val contract = value4 as ResultContract
            val onResult = value5 as MutableState
            // The returned DisposeAction is given the same holder that now carries the launcher.
            holder.launcher = registry.register(key, contract, InputSession(onResult))
            return DisposeAction(0, holder)
        }
            1 -> {
            val navigated = value1 as Ref.BooleanRef
            val entries = value2 as ArrayList<*>
            val lastIndex = value3 as Ref.IntRef
            val navigator = value4 as EntryNavigator
            val args = value5 as Bundle
            val entry = p1 as BackStackEntry
            navigated.element = true
            // The entries passed on run from lastIndex up to this one: lastIndex 2 and index 4
            // give entries 2 to 4 and move lastIndex to 5. An entry that is not in the list passes
            // an empty list and leaves lastIndex unchanged, and an index below lastIndex - 1 makes
            // subList throw.
            val index = entries.indexOf(entry)
            val added: List<*>
            if (index != -1) {
                val from = lastIndex.element
                val to = index + 1
                added = entries.subList(from, to)
                lastIndex.element = to
            } else {
                added = emptyList<Any?>()
            }
            navigator.handleEntry(entry.destination, args, entry, added)
            return Unit
        }
            2 -> {
            val cellWindow = value1 as TextLayoutResult
            val zoom = value2 as HitResult
            val blockProps = value3 as TextValue
            val minDepth = value4 as CellWindow
            val maxDepth = value5 as CalcUiState
            val wallY0 = p1 as CalcSyncController
            // Content is drawn first so the cursor line lands above it, and nothing else is drawn
            // while the alpha is zero.
            wallY0.drawContent()
            val wallY1 = wallY0.scope
            val sideDepth = cellWindow.alpha.currentValue()
            if (sideDepth != 0f) {
                val selection = blockProps.selection
                @Suppress("UNUSED_VARIABLE")
                val rangeMarker = RangeConstants.marker
                // The cursor offset comes from the upper 32 bits of the selection value.
                val profileEdgeZoomed = zoom.mapOffset((selection shr 32).toInt())
                val layout = minDepth.layoutResult()
                val xGap = if (layout != null) layout.value.cursorRect(profileEdgeZoomed) else Bounds(0f, 0f, 0f, 0f)
                // The stroke width is the cursor width in whole pixels, never below 1.
                var lw = Math.floor(wallY0.toPx(LayoutDefaults.cursorWidth).toDouble()).toFloat()
                if (lw < 1f) lw = 1f
                val left = xGap.left
                var half = lw / 2
                var xCenter = left + half
                val maxX = Float.fromBits((wallY1.size() shr 32).toInt()) - half
                if (xCenter > maxX) xCenter = maxX
                // After this, half holds the clamped centre: left plus half the width, capped at
                // the right edge minus half, and no smaller than half the width.
                if (!(xCenter < half)) half = xCenter
                // Odd widths centre on the middle of a pixel and even widths on a pixel edge:
                // width 3 at centre 11.5 stays 11.5, while width 2 at centre 11.3 becomes 11.
                val xC = if (lw.toInt() % 2 == 1) Math.floor(half.toDouble()).toFloat() + 0.5f else Math.rint(half.toDouble()).toFloat()
                val top = xGap.top
                // Both end points pack x into the upper 32 bits and y into the lower 32 bits as
                // raw float bits.
                val start = (xC.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xffffffffL)
                val bottom = xGap.bottom
                val end = (xC.toRawBits().toLong() shl 32) or (bottom.toRawBits().toLong() and 0xffffffffL)
                val density = wallY1.context.canvas
                var paint = wallY1.cursorPaint
                // The paint is created once and cached on the scope, and each property below is
                // set only when it differs from the wanted value.
                if (paint == null) {
                    paint = Brushes.create()
                    paint.setStyle(1)
                    wallY1.cursorPaint = paint
                }
                val core = paint.nativePaint as Paint
                maxDepth.applyTo(sideDepth, wallY1.size(), paint)
                if (paint.shader != null) paint.setShader(null)
                if (paint.mode != 3) paint.setMode(3)
                if (core.strokeWidth != lw) paint.setStrokeWidth(lw)
                if (core.strokeMiter != 4f) core.strokeMiter = 4f
                if (paint.capValue() != 0) paint.setCap(0)
                if (paint.joinValue() != 0) paint.setJoin(0)
                if (paint.effect != null) paint.setEffect(null)
                if (!core.isFilterBitmap) paint.setFilterQuality(1)
                density.drawLine(start, end, paint)
            }
            return Unit
        }
            3 -> {
            val modifier = value1 as List<*>
            val color = value2 as (Any?) -> Any?
            val captionColor = value3 as ActionGuard
            val captionColorDisabled = value4 as RowHolder
            val captionStyle = value5 as CurrencyMeta
            val labelStyle = p1 as LazyListScope
            val labelContentColor = CallbackDispatcher(11)
            // The list gets one item per element of the captured list.
            val labelStyleDisabled = modifier.size
            val keyProvider = KeyAndListLambda(11, labelContentColor, modifier)
            val itemContentType = ListIndexLambda(7, modifier)
            val listModifier = OrderContentLambda(modifier, color, captionColor, captionColorDisabled, captionStyle, 1)
            labelStyle.items(labelStyleDisabled, keyProvider, itemContentType, ComposableLambda(802480018, listModifier, true))
            return Unit
        }
            4 -> {
            val insetTop = value1 as TextValue
            val insetBottom = value2 as ContactLayoutHost
            val contentDesc = value3 as InputConfig
            val collectionInfo = value4 as DispatchingLambda
            val onChange = value5 as (Any?) -> Any?
            val host = p1 as ContentHost
            val node = insetBottom.node
            host.value = insetTop
            host.config = contentDesc
            host.dispatcher = collectionInfo
            host.onChange = onChange
            // A missing node leaves the position and checkbox state null.
            host.nodeX = node?.x
            host.nodeY = node?.y
            host.checkbox = if (node != null) SemanticsProperties.read(node, DoorLayouts.checkbox) as CheckboxState? else null
            return Unit
        }
            else -> {
            val dispatcher = value1 as ScrollDispatcher
            val lastDelta = value2 as Ref.ObjectRef<Any?>
            val consumed = value3 as Ref.FloatRef
            val logic = value4 as ScrollLogic
            val moved = value5 as Ref.BooleanRef
            val target = p1 as Float
            // At most one delta is taken per call, and the result tells the caller whether one was
            // there.
            val delta = ScrollDispatcher.pollDelta(dispatcher.channel as DeltaChannel)
            if (delta != null) {
                dispatcher.dispatch(delta)
                // Deltas accumulate into lastDelta, and consumed is recomputed from the projected
                // running total.
                val sum = (lastDelta.element as DeltaOffset).add(delta)
                lastDelta.element = sum
                consumed.element = logic.axisValue(logic.project(sum.offset))
                // Set to true when consumed differs from target by more than a negligible amount,
                // and false otherwise.
                moved.element = !ScrollMath.isNegligible(consumed.element - target)
            }
            return delta != null
        }
        }
    }
}
