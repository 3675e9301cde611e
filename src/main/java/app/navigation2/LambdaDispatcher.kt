package app.navigation2

import android.os.Bundle
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import app.access.AccessInfo
import app.actions.DispatchingLambda
import app.actions.KeyAndListLambda
import app.actions.ListIndexLambda
import app.actions.ScreenLambda
import app.backhandler.SwitchLambda
import app.calculation2.CalcUiState
import app.calculation2.ListItemContent
import app.calculation2.MaterialsActions
import app.calculation2.PassportSheetCallbacks
import app.calculation2.PassportSheetState
import app.calculation2.SetCodeRef
import app.intro.AccentStyle
import app.intro.IntroFrame
import app.intro.Previews
import app.intro.TraceConstants
import app.intro.TraceMetrics
import app.intro.TracePath
import app.navigation.NavDestination
import app.navigation.RouteEntry
import app.notifications.ui.DispatchLambda
import app.orders.markup.ComposeLambda
import app.orders.markup.OrderSheetController
import app.orders.ui.OrderContent
import app.remnants.InventoryUiState
import app.remnants.MovementsViewModel
import app.remnants.RemnantsLambda
import app.remnants.ResponseSelector
import api.result.FailedResult
import api.result.Outcome
import api.result.Success
import app.scroll.ScrollDecay
import app.sliding.GlazingChoice
import app.sliding.GlazingMatching
import app.transfer.OrderPrices
import app.ui3.AppColors
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.calculations.data.GlazingItem
import com.welnomex.mobile.feature.orders.data.OrderDetail
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * One function object whose behaviour depends on kind. Each branch casts the four captured slots
 * to its own types, so constructor argument order must match that branch. Any kind outside 0 to 8
 * falls to the last branch.
 */
@Suppress("UNCHECKED_CAST")
class LambdaDispatcher(
    val capturedA: Any?,
    val capturedB: Any?,
    val capturedC: Any?,
    val capturedD: Any?,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * Builds kind 1. ignoredKind is dropped, and splitMeasured goes into the fourth slot, where
     * branch 1 reads it.
     */
    constructor(
        lines: ArrayList<Int>?,
        count: Ref.IntRef,
        trackData: List<*>,
        ignoredKind: Int,
        splitMeasured: f0.n_2,
    ) : this(lines, count, trackData, splitMeasured, 1)

    /**
     * Builds kind 5. hasSnapped is passed first so it lands in capturedA, matching branch 5's
     * casts.
     */
    constructor(
        animation: u.c_2,
        interrupt: u.k,
        listener: ((u.c_2) -> Any?)?,
        hasSnapped: Ref.BooleanRef,
    ) : this(hasSnapped, animation, interrupt, listener, 5)

    override fun invoke(p: Any?): Any? {
        return when (kind) {
            // Records that a parent was found, then adds the destination under that parent with no
            // extra entries.
            0 -> {
                val hasParent = capturedA as Ref.BooleanRef
                val currentEntry = capturedB as ActionHandlerTag
                val parent = capturedC as NavDestination
                val args = capturedD as Bundle?
                val destination = p as RouteEntry
                hasParent.element = true
                currentEntry.addEntry(parent, args, destination, emptyList())
                Unit
            }
            1 -> {
                val lines = capturedA as MutableList<Int>?
                val count = capturedB as Ref.IntRef
                val trackData = capturedC as List<*>
                val splitMeasured = capturedD as f0.n_2
                val track = p as g0.c1_2

                // With no sub-track data the count is 0, so a zero sum is still added to lines.
                val sumSubtracks = run {
                    var subtracksSum = 0
                    val subtracksInt = track.e?.a() ?: 0
                    repeat(subtracksInt) { subtrackIndex ->
                        val asInts = track.e?.b(subtrackIndex) ?: 0L
                        // Packed size: height in the low 32 bits, width in the high 32 bits.
                        val subtrackLength = if (splitMeasured.q == y.h1_2.Vertical) {
                            // For the packed value 0x0000000500000003, the vertical case takes 3
                            // and the other case takes 5.
                            asInts and 0xffffffffL
                        } else {
                            asInts shr 32
                        }
                        subtracksSum += subtrackLength.toInt()
                    }
                    subtracksSum
                }
                lines?.add(sumSubtracks)

                // count stops growing at trackData.size, so it never exceeds the number of tracks.
                with(count) { if (element != trackData.size) element++ }
                Unit
            }
            2 -> {
                val ast = capturedA as k0.a1_2
                val textSystem = capturedB as i3.y_2
                val text = capturedC as i3.x_2
                val request = capturedD as i3.k

                if (ast.b()) {
                    val parent = ast.d
                    val nucleus = ast.v
                    val key = ast.w
                    // srcJob starts empty and is filled only after the loader exists. The job
                    // handed to the cache reaches the loader through this reference.
                    val srcJob = Ref.ObjectRef<Any?>()
                    val job = DispatchingLambda(parent, nucleus, srcJob, 7)
                    val cache = textSystem.a

                    cache.c(text, request, job, key)

                    val loader = i3.d0_2(textSystem, cache)
                    textSystem.b.set(loader)
                    srcJob.element = loader
                    ast.e = loader
                }

                k0.k0_2()
            }
            3 -> {
                val currencyMeta = capturedA as CurrencyMeta
                val markupResult = capturedB as Outcome
                val host = capturedC as OrderSheetController
                val fallbackGlazing = capturedD as OrderPrices?
                val detail = p as OrderDetail

                val dispatchLambda = DispatchLambda(host, detail, fallbackGlazing, 20)
                // On failure fallbackGlazing is used as is, so it must not be null when
                // markupResult has failed, or the cast to OrderPrices throws.
                val prices = when (markupResult) {
                    is Success -> dispatchLambda(markupResult.value)
                    is FailedResult -> fallbackGlazing
                } as OrderPrices

                OrderContent(detail, currencyMeta, prices)
            }
            4 -> {
                val state = capturedA as IntroFrame
                val details = capturedB as TracePath
                val geometry = capturedC as TraceMetrics
                val palette = capturedD as AppColors
                val scope = p as DrawScope
                val fill = state.fill
                val size = details.scale
                val scratchPath = details.scratchPath
                val stroke = details.outerMeasure

                if (!(fill <= 0f)) {
                    // The stroke is centred on the rectangle edge, so insetting by half its width
                    // puts the outer edge on 0..size. With size 100, trackWidth is 11.54, startX
                    // is 5.77 and extent is 88.46, so the outer edge ends at 100.
                    val trackWidth = size * 0.1154f
                    val startX = trackWidth / 2f
                    val extent = size - trackWidth

                    scope.drawRect(
                        color = Previews.surfaceColor,
                        topLeft = Offset(startX, startX),
                        size = Size(extent, extent),
                        alpha = fill,
                        style = Stroke(width = trackWidth, join = StrokeJoin.Miter),
                    )
                }

                val draw = state.traceAlpha
                if (draw > 0f) {
                    val progress = state.outerProgress
                    // The haloWidth pass is drawn before the outerWidth pass on the same path, so
                    // the narrower line paints over it.
                    Previews.drawScaledLine(
                        scope,
                        stroke,
                        progress,
                        scratchPath,
                        palette.accent,
                        draw,
                        geometry.haloWidth,
                        0.18f,
                    )

                    Previews.drawScaledLine(
                        scope,
                        stroke,
                        state.outerProgress,
                        scratchPath,
                        palette.accent,
                        draw,
                        geometry.outerWidth,
                        1f,
                    )

                    // Dot at the current tip of the outer trace.
                    val tipProgress = state.outerProgress
                    val tipRadius = geometry.haloWidth * 0.4f
                    // The tip dot is skipped when the outer trace has not started or has finished.
                    if (!(tipProgress <= 0f) && !(tipProgress >= 1f)) {
                        scope.drawCircle(
                            color = palette.accent,
                            radius = tipRadius,
                            center = stroke.getPosition(stroke.length * tipProgress),
                            alpha = draw,
                        )
                    }

                    Previews.drawScaledLine(
                        scope,
                        details.innerMeasure,
                        state.innerProgress,
                        scratchPath,
                        palette.accent,
                        draw,
                        geometry.innerWidth,
                        0.55f,
                    )

                    val visible = state.cornerAlphas
                    val segmentSize = geometry.cornerSize
                    val half = segmentSize / 2f

                    // Each unit point is scaled by size and centred on the corner. With size 100
                    // and cornerSize 8, the point (1, 0) gives topLeft (96, -4). Points without an
                    // entry in cornerAlphas count as 0 and are skipped. The fill goes first so the
                    // outline stays on top.
                    for ((index, corner) in TraceConstants.unitSquarePoints.withIndex()) {
                        val segmentStroke = visible.getOrElse(index) { 0f } * draw
                        if (segmentStroke <= 0f) continue

                        val position = Offset(corner.x * size - half, corner.y * size - half)
                        val squareSize = Size(segmentSize, segmentSize)
                        scope.drawRect(
                            color = palette.surface,
                            topLeft = position,
                            size = squareSize,
                            alpha = segmentStroke,
                        )

                        scope.drawRect(
                            color = palette.accent,
                            topLeft = position,
                            size = squareSize,
                            alpha = segmentStroke,
                            style = Stroke(width = geometry.innerWidth),
                        )
                    }

                    val x = AccentStyle.accentBits
                    val spreadPx = geometry.tickLength
                    val positiveEdge = geometry.edgeOffset
                    val trim = state.accentSpread

                    // Both accents are centred on the midpoints of the top and left edges, pushed
                    // out by edgeOffset. With size 100 and accentSpread 0.5, each runs from 25 to
                    // 75.
                    if (!(trim <= 0f)) {
                        val half = size / 2f
                        val width = trim * half

                        AccentStyle.drawAccent(
                            scope,
                            Offset(half - width, -positiveEdge),
                            Offset(half + width, -positiveEdge),
                            geometry.innerWidth,
                            draw,
                        )

                        AccentStyle.drawAccent(
                            scope,
                            Offset(-positiveEdge, half - width),
                            Offset(-positiveEdge, half + width),
                            geometry.innerWidth,
                            draw,
                        )

                        val length = draw * state.tickAlpha
                        if (!(length <= 0f)) {
                            // Dividing half the tick length by √2 gives equal x and y offsets for
                            // a 45° tick whose ends are tickLength apart. A tickLength of 10 gives
                            // offsets of 3.54.
                            val positiveDiagonal = spreadPx / 2f / 1.4142135f
                            for (corner in arrayOf(
                                Offset(0f, -positiveEdge),
                                Offset(size, -positiveEdge),
                                Offset(-positiveEdge, 0f),
                                Offset(-positiveEdge, size),
                            )) {
                                AccentStyle.drawAccent(
                                    scope,
                                    Offset(corner.x - positiveDiagonal, corner.y + positiveDiagonal),
                                    Offset(corner.x + positiveDiagonal, corner.y - positiveDiagonal),
                                    geometry.innerWidth,
                                    length,
                                )
                            }

                            // The straight corner ticks run from half a tickLength to half a
                            // tickLength plus edgeOffset beyond each corner. They use 0.6 times
                            // the value passed to the diagonal ticks.
                            val cornerLength = length * 0.6f
                            val shortSource = spreadPx / 2f
                            val sourceX = -shortSource
                            val verticalX0 = -(shortSource + positiveEdge)
                            AccentStyle.drawAccent(
                                scope,
                                Offset(0f, sourceX),
                                Offset(0f, verticalX0),
                                geometry.innerWidth,
                                cornerLength,
                            )
                            AccentStyle.drawAccent(
                                scope,
                                Offset(size, sourceX),
                                Offset(size, verticalX0),
                                geometry.innerWidth,
                                cornerLength,
                            )
                            AccentStyle.drawAccent(
                                scope,
                                Offset(sourceX, 0f),
                                Offset(verticalX0, 0f),
                                geometry.innerWidth,
                                cornerLength,
                            )
                            AccentStyle.drawAccent(
                                scope,
                                Offset(sourceX, size),
                                Offset(verticalX0, size),
                                geometry.innerWidth,
                                cornerLength,
                            )
                        }
                    }
                }

                val segmentFloat = state.bodyReveal
                if (!(segmentFloat <= 0f)) {
                    // The segment grows outward from the middle of the body path. On a length of
                    // 200, a reveal of 0.5 draws 50 to 150, and a reveal of 1 draws the whole
                    // path.
                    val trimLength = details.bodyMeasure.length / 2f
                    // scratchPath is shared with the drawScaledLine calls above, so it is cleared
                    // before the segment is written into it.
                    scratchPath.reset()
                    details.bodyMeasure.getSegment(
                        (1f - segmentFloat) * trimLength,
                        (1f + segmentFloat) * trimLength,
                        scratchPath,
                    )

                    scope.drawPath(
                        path = scratchPath,
                        color = Previews.accentColor,
                        style = Stroke(
                            width = 0.094f * size,
                            cap = StrokeCap.Butt,
                            join = StrokeJoin.Miter,
                        ),
                    )
                }
                Unit
            }
            5 -> {
                val hasSnapped = capturedA as Ref.BooleanRef
                val animation = capturedB as u.c_2
                val interrupt = capturedC as u.k
                val listener = capturedD as ((u.c_2) -> Any?)?
                val holder = p as u.i_2
                u.d_2.p(holder, animation.c)
                val state = holder.e

                // Value clamped to the animation's bounds.
                val snap = u.c_2.a(animation, state.value)
                // Both states are overwritten, holder.a() runs and hasSnapped is set only when
                // clamping changed the value. The listener is called either way.
                if (snap != state.value) {
                    animation.c.j.value = snap
                    interrupt.j.value = snap
                    listener?.invoke(animation)
                    holder.a()
                    hasSnapped.element = true
                } else listener?.invoke(animation)

                Unit
            }
            6 -> {
                val targetState = capturedA as b1.f1_2
                val state = capturedB as u.f0_2
                val lastFrameNanos = capturedC as Ref.FloatRef
                val scope = capturedD as CoroutineScope
                val frameTimeNanos = p as Long
                val pausedState = targetState.value as b1.d3_2?
                val currentTimeNanos =
                    if (pausedState != null) (pausedState.value as Number).toLong() else frameTimeNanos

                val values = state.c
                val elements = state.a

                // Long.MIN_VALUE marks a start time not yet taken. The start is also retaken when
                // the value read from the coroutine context changes. Every item is then flagged so
                // it recaptures its own offset.
                if (values == Long.MIN_VALUE || lastFrameNanos.element != u.d_2.k(scope.coroutineContext)) {
                    state.c = frameTimeNanos
                    val content = elements.i
                    for (index in 0 until elements.k) {
                        (content[index] as u.d0_2).n = true
                    }
                    lastFrameNanos.element = u.d_2.k(scope.coroutineContext)
                }

                val scale = lastFrameNanos.element
                // With a scale of 0, no play time is computed, which avoids dividing by zero.
                // Every item jumps to l.c and is flagged for a later restart.
                if (scale == 0f) {
                    val content = elements.i
                    for (index in 0 until elements.k) {
                        val spring = content[index] as u.d0_2
                        val truncTarget = spring.l.c
                        spring.k.value = truncTarget
                        spring.n = true
                    }
                } else {
                    // For example, 1,000,000 ns elapsed at a scale of 2 gives 500,000. A paused
                    // value, when present, replaces the frame time.
                    val g = ((currentTimeNanos - state.c) / scale).toLong()
                    val content = elements.i
                    var allAnimationsFinished = true
                    for (index in 0 until elements.k) {
                        val item = content[index] as u.d0_2
                        if (!item.m) {
                            item.p.b.value = false
                            // An item flagged after a reset takes the current time as its offset,
                            // so its play time starts at 0.
                            if (item.n) {
                                item.n = false
                                item.o = g
                            }
                            val playTime = g - item.o
                            val value = item.l.b(playTime)
                            item.k.value = value
                            item.m = item.l.g(playTime)
                        }
                        if (!item.m) {
                            allAnimationsFinished = false
                        }
                    }
                    // d stays true while any item is still unfinished.
                    state.d.value = !allAnimationsFinished
                }
                Unit
            }
            7 -> {
                val calcState = capturedA as CalcUiState
                val currencyMeta = capturedB as CurrencyMeta
                val onToggleGroup = capturedC as (Any?) -> Any?
                val onAddItemClick = capturedD as () -> Any?
                val scope = p as e0.j_2
                val section = ComposeLambda(14, calcState)
                e0.j_2.p(scope, null, m1.d_2(437312453, section, true), 3)

                // The item count, key and content type all read the same groups list, so they stay
                // in step.
                val groups = calcState.groups
                val keySelector = u.y1_2(15)
                val count = groups.size
                val key = KeyAndListLambda(14, keySelector, groups)
                val contentType = ListIndexLambda(9, groups)
                val itemContent = ListItemContent(groups, currencyMeta, onToggleGroup, 0)
                scope.q(count, key, contentType, m1.d_2(802480018, itemContent, true))

                val footerSection = ScreenLambda(29, calcState, onAddItemClick)
                e0.j_2.p(scope, null, m1.d_2(717370286, footerSection, true), 3)
                Unit
            }
            8 -> {
                val glazing = capturedA as GlazingChoice
                val useFrameDimension = capturedB as MaterialsActions
                val onGlazingConfirmed = capturedC as PassportSheetCallbacks
                val action = capturedD as PassportSheetState

                var id = p as String

                val allowedGlazing: List<GlazingItem> = glazing.allowedItems
                // When matching applies, the picked id is replaced by its match in allowedGlazing.
                // The picked id is kept if it is not in that list or has no match. Both callbacks
                // below receive the same final id.
                if (glazing.matchCompatible) {
                    val preGlassItem = allowedGlazing.find {
                        it.id == id
                    }

                    id = preGlassItem?.let {
                        GlazingMatching.findMatching(it, allowedGlazing)?.id
                    } ?: id
                }
                useFrameDimension.onGlazingPicked.invoke(id)
                onGlazingConfirmed.onSectionChange.invoke(
                    SetCodeRef.GLAZING,
                    action.selection.copy(glazingId = id)
                )
                Unit
            }
            9 -> {
                val settledPosition = capturedA as Ref.FloatRef
                val decay = capturedB as ScrollDecay
                val scrollScope = capturedC as y.e2_2
                val onFlingEnd = capturedD as SwitchLambda
                val holder = p as u.i_2
                val value = holder.e.value as Number
                val delta = value.toFloat() - settledPosition.element
                if (!y.a1_2.a(delta)) {
                    val target = decay.decayOffset(scrollScope, delta)
                    // When this check fails, holder.a() runs and onFlingEnd is not consulted for
                    // this frame.
                    if (!y.a1_2.a(delta - target)) {
                        holder.a()
                        return Unit
                    }
                    settledPosition.element += delta
                }
                // onFlingEnd receives the settled position, and a true result also calls
                // holder.a().
                if (onFlingEnd(settledPosition.element) as Boolean) {
                    holder.a()
                }

                Unit
            }
            else -> {
                // This branch catches every kind not listed above, not only 9.
                val first = capturedA as List<*>
                val i = capturedB as AccessInfo
                val viewModel = capturedC as MovementsViewModel
                val someExpressiveKey = capturedD as InventoryUiState
                val scope = p as e0.j_2
                val keySelector = ResponseSelector(0)
                val count = first.size
                val key = KeyAndListLambda(18, keySelector, first)
                val contentType = ListIndexLambda(13, first)
                val itemContent = ListItemContent(first, i, viewModel, 2)
                scope.q(count, key, contentType, m1.d_2(802480018, itemContent, true))

                val footer = RemnantsLambda(someExpressiveKey, viewModel, 1)
                e0.j_2.p(scope, null, m1.d_2(-1529889388, footer, true), 3)
                Unit
            }
        }
    }
}
