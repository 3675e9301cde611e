/*
 * Runs one of several unrelated bodies, chosen by kind, and each body reads its four captured
 * slots and the call argument as its own types. Kind 3 picks order prices from a markup outcome
 * and builds the order content. Kind 4 paints an intro frame onto a DrawScope from animated
 * fractions. Kind 8 settles a chosen glazing id, swapping in a tempered match when one exists, and
 * reports it. Every other kind fills a LazyListScope with rows and one footer. Nothing is kept
 * between calls: every value comes from the captured slots and the argument.
 */
package app.navigation2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import app.access.AccessInfo
import app.actions.KeyAndListLambda
import app.actions.ListIndexLambda
import app.calculation2.ListItemContent
import app.calculation2.MaterialsActions
import app.calculation2.PassportSheetCallbacks
import app.calculation2.PassportSheetState
import app.calculation2.SetCodeRef
import app.notifications.ui.DispatchLambda
import app.orders.markup.OrderSheetController
import app.orders.ui.OrderContent
import app.remnants.InventoryUiState
import app.remnants.MovementsViewModel
import app.remnants.RemnantItemComposable
import app.remnants.ResponseSelector
import api.result.FailedResult
import api.result.Outcome
import api.result.Success
import app.intro.AccentStyle
import app.intro.IntroFrame
import app.intro.Previews
import app.intro.TraceConstants
import app.intro.TraceMetrics
import app.intro.TracePath
import app.sliding.GlazingChoice
import app.sliding.GlazingMatching
import app.transfer.OrderPrices
import app.ui3.AppColors
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.calculations.data.GlazingItem
import com.welnomex.mobile.feature.orders.data.OrderDetail
import kotlin.jvm.internal.Ref

/**
 * One function object whose behaviour depends on kind. Each branch casts the four captured slots
 * to its own types, so constructor argument order must match that branch. (The library's cases, navigation,
 * lazy grid, font loading, animation and fling, the last ending in backhandler's SwitchLambda, are left out: the real
 * libraries run them.)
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
     * The argument's type depends on kind: an OrderDetail for 3, a DrawScope for 4, a glazing id
     * String for 8 and a LazyListScope otherwise, and a mismatch fails at the cast. Kinds 4 and 8
     * and the default branch return Unit, while kind 3 returns whatever OrderContent returns.
     */
    override fun invoke(p: Any?): Any? {
        return when (kind) {
            3 -> {
                val currencyMeta = capturedA as CurrencyMeta
                val markupResult = capturedB as Outcome<*>
                val host = capturedC as OrderSheetController?
                val fallbackGlazing = capturedD as OrderPrices?
                val detail = p as OrderDetail

                // The handler gets the sheet host, the detail and the fallback prices, and it is
                // called only for a successful outcome. The 20 goes straight to its constructor.
                val dispatchLambda = DispatchLambda(host, detail, fallbackGlazing, 20)
                // A successful outcome maps its value through the handler, and a failed one uses
                // the fallback prices. The cast that follows needs a non-null OrderPrices, so a
                // failure with no fallback, or a handler result of another type, ends in an
                // exception here.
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

                // The frame outline is drawn only while fill is above zero, and fill doubles as
                // its alpha.
                if (!(fill <= 0f)) {
                    // The stroke is centred on the rectangle edge, so an inset of half its width
                    // keeps it inside the square. For size 100, width 11.54, inset 5.77 and side
                    // 88.46 put the outer edge at 0 and 100.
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

                val draw = state.construction
                // Every later pass except the symbol is gated by construction and also takes it as
                // an alpha factor.
                if (draw > 0f) {
                    val progress = state.outerTrace
                    // The outer trace is painted twice, with haloWidth and factor 0.18 and then
                    // with outerWidth and factor 1. Drawing order decides overlap, so the second
                    // pass lies over the first; all passes reuse the one scratch path.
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
                        state.outerTrace,
                        scratchPath,
                        palette.accent,
                        draw,
                        geometry.outerWidth,
                        1f,
                    )

                    // Dot at the current tip of the outer trace.
                    val tipProgress = state.outerTrace
                    val tipRadius = geometry.haloWidth * 0.4f
                    // The tip dot appears only while the trace is strictly between 0 and 1, so no
                    // dot sits at the start or at the finished end. Its centre is the contour
                    // point at length times progress, for example 100 along a 400 long contour at
                    // 0.25.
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
                        state.innerTrace,
                        scratchPath,
                        palette.accent,
                        draw,
                        geometry.innerWidth,
                        0.55f,
                    )

                    val visible = state.nodes
                    val segmentSize = geometry.cornerSize
                    val half = segmentSize / 2f

                    for ((index, corner) in TraceConstants.unitSquarePoints.withIndex()) {
                        // A missing entry in nodes counts as 0, so corners past the list's end are
                        // skipped; otherwise the entry is scaled by construction.
                        val segmentStroke = visible.getOrElse(index) { 0f } * draw
                        if (segmentStroke <= 0f) continue

                        // The square is centred on the scaled corner: for corner (1, 0), size 100
                        // and cornerSize 10, topLeft is (95, -5).
                        val position = Offset(corner.x * size - half, corner.y * size - half)
                        val squareSize = Size(segmentSize, segmentSize)
                        // The surface fill goes first so that the accent outline drawn next stays
                        // visible over it.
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
                    val trim = state.dimensions

                    // Dimension lines sit edgeOffset outside the top and left sides and grow from
                    // each side's midpoint. Size 100 with dimensions 0.5 gives a half length of
                    // 25, so the line runs from 25 to 75.
                    if (!(trim <= 0f)) {
                        val half = size / 2f
                        val width = trim * half

                        AccentStyle.drawAccent(
                            scope,
                            half - width, -positiveEdge,
                            half + width, -positiveEdge,
                            geometry.innerWidth,
                            draw,
                        )

                        AccentStyle.drawAccent(
                            scope,
                            -positiveEdge, half - width,
                            -positiveEdge, half + width,
                            geometry.innerWidth,
                            draw,
                        )

                        val length = draw * state.dimensionTicks
                        if (!(length <= 0f)) {
                            // Each diagonal tick is offset by tickLength / 2 / √2 on both axes,
                            // which makes its full length equal tickLength; 10 gives about 3.54
                            // per axis. A tick runs from lower left to upper right at both ends of
                            // each dimension line.
                            val positiveDiagonal = spreadPx / 2f / 1.4142135f
                            for (corner in arrayOf(
                                Offset(0f, -positiveEdge),
                                Offset(size, -positiveEdge),
                                Offset(-positiveEdge, 0f),
                                Offset(-positiveEdge, size),
                            )) {
                                AccentStyle.drawAccent(
                            scope,
                            corner.x - positiveDiagonal, corner.y + positiveDiagonal,
                            corner.x + positiveDiagonal, corner.y - positiveDiagonal,
                                    geometry.innerWidth,
                                    length,
                                )
                            }

                            // Extension lines leave the square's corners outward at 0.6 of the
                            // tick value. With tickLength 10 and edgeOffset 20 they run from -5 to
                            // -25, crossing the dimension line at -20 and ending 5 past it.
                            val cornerLength = length * 0.6f
                            val shortSource = spreadPx / 2f
                            val sourceX = -shortSource
                            val verticalX0 = -(shortSource + positiveEdge)
                            AccentStyle.drawAccent(
                            scope,
                            0f, sourceX,
                            0f, verticalX0,
                                geometry.innerWidth,
                                cornerLength,
                            )
                            AccentStyle.drawAccent(
                            scope,
                            size, sourceX,
                            size, verticalX0,
                                geometry.innerWidth,
                                cornerLength,
                            )
                            AccentStyle.drawAccent(
                            scope,
                            sourceX, 0f,
                            verticalX0, 0f,
                                geometry.innerWidth,
                                cornerLength,
                            )
                            AccentStyle.drawAccent(
                            scope,
                            sourceX, size,
                            verticalX0, size,
                                geometry.innerWidth,
                                cornerLength,
                            )
                        }
                    }
                }

                val segmentFloat = state.symbol
                // The symbol grows outward from the middle of the body path and ignores
                // construction. With length 200 and symbol 0.5 the segment spans 50 to 150, and
                // symbol 1 covers the whole path.
                if (!(segmentFloat <= 0f)) {
                    val trimLength = details.bodyMeasure.length / 2f
                    // The scratch path is shared with the trace passes above, so it is cleared
                    // before the segment is written into it.
                    scratchPath.reset()
                    details.bodyMeasure.getSegment(
                        (1f - segmentFloat) * trimLength,
                        (1f + segmentFloat) * trimLength,
                        scratchPath,
                    )

                    // Stroke width scales with size, giving 9.4 for size 100.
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
            8 -> {
                val glazing = capturedA as GlazingChoice
                val useFrameDimension = capturedB as MaterialsActions
                val onGlazingConfirmed = capturedC as PassportSheetCallbacks
                val action = capturedD as PassportSheetState

                var id = p as String

                val allowedGlazing: List<GlazingItem> = glazing.glazings
                // The id is swapped only when tempered is set. The chosen item is looked up among
                // the allowed glazings and replaced by its tempered match, and if either lookup
                // finds nothing the original id is kept.
                if (glazing.tempered) {
                    val preGlassItem = allowedGlazing.find {
                        it.id == id
                    }

                    id = preGlassItem?.let {
                        GlazingMatching.findTempered(it, allowedGlazing)?.id
                    } ?: id
                }
                // The materials action hears the final id first. The passport callback then gets
                // the GLAZING code and a copy of the selected state carrying that id, so the held
                // selection object is left unchanged.
                useFrameDimension.onGlazing.invoke(id)
                onGlazingConfirmed.answered.invoke(
                    SetCodeRef.GLAZING,
                    action.selected.copy(glazingId = id)
                )
                Unit
            }
            // Kind 7, the content of calculations' CalculationScreens.TagsContent, stands in LambdaDispatcherRest.kt.
            else -> {
                // This branch catches every kind not listed above.
                val first = capturedA as List<*>
                val i = capturedB as AccessInfo
                val viewModel = capturedC as MovementsViewModel
                val someExpressiveKey = capturedD as InventoryUiState
                val scope = p as LazyListScope
                // Rows are keyed and typed per index through the captured list. The count is read
                // once, so the list's size at this call fixes the number of rows.
                val keySelector = ResponseSelector(0)
                val count = first.size
                val key = KeyAndListLambda(18, keySelector, first)
                val contentType = ListIndexLambda(13, first)
                val itemContent = ListItemContent(first, i, viewModel, 2)
                // Each composable lambda is wrapped with a fixed key and tracking turned on, then
                // handed over as the content type that items expects.
                scope.items(count, key as (Int) -> Any, contentType, composableLambdaInstance(802480018, true, itemContent).content())

                // A single footer item follows all rows and is built from the inventory state and
                // the view model.
                val footer = RemnantItemComposable(1, someExpressiveKey, viewModel)
                scope.item(content = composableLambdaInstance(-1529889388, true, footer).content())
                Unit
            }
        }
    }
}

/**
 * The library's composable lambda as the content type a lazy list takes. Unchecked: kotlinc's checked cast to a
 * function type reads a ComposableLambda's arity as 2 (its first FunctionN) and throws.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> ComposableLambda.content(): T = this as T
