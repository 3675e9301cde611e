/*
 * Collects top-level helpers for the drawing and screen code. The geometry helpers turn rail
 * spans, fractional handle coordinates, centre points and point lists into sketch bounds, shapes
 * and path commands, and transformShape passes every point of a finished shape through a
 * caller-supplied mapping. None of them keep state: each builds new values from its arguments, so
 * shapes can be built first and transformed afterwards in any order. The text helpers turn raw
 * input or a server Failure into fixed user-facing strings, next to a confirm dialog for leaving
 * unsaved input and a platform check by enum position.
 */
@file:JvmName("AbstractValueDecoder")

package app.ui.util

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.calculation.CalculationViewModel
import app.layout.CellKind
import api.result.Failure
import app.platform.Platform
import app.layout.ProductType
import app.ui.common.ErrorMessage
import app.ui.common.InfoNote
import app.ui.common.LoadingIndicator
import app.ui.common.RefreshOnResume
import app.ui.common.failureMessage
import app.actions.UiHelpers2.formatMoney
import app.ui.common.retryAction
import app.ui3.AppText
import app.ui3.AppTypography
import app.ui3.AlertStyle
import app.ui3.ConfirmDialog
import app.ui3.LocalAppColors
import app.ui3.ListItem
import app.ui3.GroupedItems
import app.ui3.ScreenHeader
import app.ui3.ScreenContentPadding
import app.ui3.SectionHeader
import app.ui.sketch.Bounds
import app.ui.sketch.CircleShape
import app.ui.sketch.CubicTo
import app.ui.sketch.DrawArea
import app.ui.sketch.LineTo
import app.ui.sketch.MoveTo
import app.ui.sketch.PaintRole
import app.ui.sketch.PathCommand
import app.ui.sketch.PathShape
import app.ui.sketch.Point
import app.ui.sketch.Rail
import app.ui.sketch.RectShape
import app.ui.sketch.Shape
import app.ui.sketch.*
import app.sketch.Sketch
import sketch.SketchColors
import sketch.SketchInput as SketchSpec
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.calculations.data.CalculationResponse
import com.welnomex.mobile.feature.calculations.data.CalculationResultResponse
import com.welnomex.mobile.feature.calculations.data.DimensionWarning
import com.welnomex.mobile.feature.calculations.data.SlidingHsKitDto
import com.welnomex.mobile.feature.ordercost.data.SnapshotCuttingView
import org.koin.compose.viewmodel.koinViewModel
import java.util.Locale
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Builds the rectangle for one bar lying along a rail, from position start to end in rail units
 * multiplied by scale. The rectangle is centred across the rail's thickness. Knuckle bars get
 * square corners and KNUCKLE fill; other bars get PROFILE fill with corners rounded to 5% of the
 * thickness. Both use the LINE stroke.
 */
fun sashBar(
    scale: Double,
    rail: Rail,
    strokeWidth: Double,
    start: Double,
    end: Double,
    knuckle: Boolean,
): RectShape {
    // The same constant halves both the scale step (for the shift along the rail) and the
    // thickness (for the cross-rail extent).
    val half = 2.0
    // The bar starts half a scale step before start. With scale 10, start 1 and end 3, offset is
    // 10 - 5 = 5 and length is 20. On a horizontal rail at x 100, y 50 with thickness 8, that
    // gives bounds 105, 46, 125, 54.
    val offset = scale * start + -scale / half
    val length = (end - start) * scale
    // Horizontal rails extend the bar along x and centre it on rail.y; vertical rails extend it
    // along y and centre it on rail.x.
    val bounds = if (rail.horizontal) {
        val left = rail.x + offset
        val halfThickness = rail.thickness / half
        Bounds(left, rail.y - halfThickness, left + length, halfThickness + rail.y)
    } else {
        val halfThickness = rail.thickness / half
        val top = rail.y + offset
        Bounds(rail.x - halfThickness, top, halfThickness + rail.x, top + length)
    }
    if (knuckle) {
        return RectShape(bounds, 0.0, PaintRole.KNUCKLE, PaintRole.LINE, strokeWidth)
    }
    return RectShape(bounds, 0.05 * rail.thickness, PaintRole.PROFILE, PaintRole.LINE, strokeWidth)
}

/**
 * Applies the mapping to every point of a shape and keeps its paint and stroke settings.
 */
fun transformShape(shape: Shape, transform: (Point) -> Point): Shape = when (shape) {
    is RectShape -> {
        // Only two opposite corners are mapped, so the result is always the axis-aligned box
        // spanned by their images.
        val bounds = shape.bounds
        val first = transform(Point(bounds.left, bounds.top))
        val second = transform(Point(bounds.right, bounds.bottom))
        // min and max reorder the mapped corners, so a mirroring transform still yields left <=
        // right and top <= bottom.
        RectShape(
            Bounds(
                min(first.x, second.x),
                min(first.y, second.y),
                max(first.x, second.x),
                max(first.y, second.y),
            ),
            shape.cornerRadius,
            shape.fill,
            shape.stroke,
            shape.strokeWidth,
        )
    }
    is CircleShape -> {
        // Only the centre moves; the radius is copied, so a scaling transform does not resize
        // circles.
        val center = transform(Point(shape.centerX, shape.centerY))
        CircleShape(center.x, center.y, shape.radius, shape.fill, shape.stroke, shape.strokeWidth)
    }
    is PathShape -> PathShape(
        shape.commands.map { command ->
            when (command) {
                is MoveTo -> MoveTo(transform(command.point))
                is LineTo -> LineTo(transform(command.point))
                is CubicTo -> CubicTo(
                    transform(command.control1),
                    transform(command.control2),
                    transform(command.end),
                )
            }
        },
        shape.fill,
        shape.stroke,
        shape.strokeWidth,
    )
}

/**
 * Null is treated as empty text. Otherwise the first character is lowercased with Locale.ROOT, so
 * the result does not depend on the device language; for example "Too short" becomes "too short"
 * before the prefix is added. Null or empty input yields the prefix alone.
 */
fun String?.passwordErrorMessage(): String {
    var text = this ?: ""
    if (text.isNotEmpty()) {
        text = text[0].toString().lowercase(Locale.ROOT) + text.substring(1)
    }
    return "\u041f\u0430\u0440\u043e\u043b\u044c \u043d\u0435 \u043f\u043e\u0434\u0445\u043e\u0434\u0438\u0442: " + text
}

/**
 * points must not be empty, or first() throws NoSuchElementException. A single point yields only
 * MoveTo (a sketch contour closes itself).
 */
fun closedPolygon(points: List<Point>): List<PathCommand> =
    listOf<PathCommand>(MoveTo(points.first())) + points.drop(1).map { LineTo(it) }

/**
 * Confirming calls onLeave and dismissing calls onStay. The dialog uses the error style and never
 * shows a loading state, because loading is fixed at false.
 */
@Composable
fun LeaveWithoutSavingDialog(onStay: () -> Unit, onLeave: () -> Unit) {
    ConfirmDialog(
        title = "\u0412\u044b\u0439\u0442\u0438 \u0431\u0435\u0437 \u0441\u043e\u0445\u0440\u0430\u043d\u0435\u043d\u0438\u044f?",
        message = "\u0412\u0432\u0435\u0434\u0451\u043d\u043d\u044b\u0435 \u0434\u0430\u043d\u043d\u044b\u0435 \u043f\u0440\u043e\u043f\u0430\u0434\u0443\u0442. \u041a\u043b\u0438\u0435\u043d\u0442 \u043d\u0435 \u0431\u0443\u0434\u0435\u0442 \u0434\u043e\u0431\u0430\u0432\u043b\u0435\u043d.",
        confirmText = "\u0412\u044b\u0439\u0442\u0438 \u0431\u0435\u0437 \u0441\u043e\u0445\u0440\u0430\u043d\u0435\u043d\u0438\u044f",
        loading = false,
        onConfirm = onLeave,
        onDismiss = onStay,
        modifier = Modifier.padding(horizontal = ScreenContentPadding),
        style = AlertStyle.ERROR,
        dismissText = "\u041e\u0441\u0442\u0430\u0442\u044c\u0441\u044f",
    )
}

/**
 * Decides by enum position rather than by constant: ordinals 0 and 1 give false, 2 gives true, and
 * any other ordinal throws NoWhenBranchMatchedException. Reordering or adding Platform constants
 * therefore changes or breaks the result.
 */
fun isSpecialPlatform(platform: Platform): Boolean = when (platform.ordinal) {
    0, 1 -> false
    2 -> true
    else -> throw NoWhenBranchMatchedException()
}

/**
 * For centre 10, 20 with width 4 and height 6, this returns left 8, top 17, right 12, bottom 23.
 */
fun centeredBounds(centerX: Double, centerY: Double, width: Double, height: Double): Bounds {
    val halfWidth = width / 2
    val halfHeight = height / 2
    return Bounds(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight)
}

/**
 * An open curve of one MoveTo and two cubic segments. Every point is given as a fraction of the
 * area, with fill NONE and a CHIT_STROKE outline at the area's stroke width.
 */
fun handlePath(area: DrawArea, scale: Double): PathShape {
    val commands = listOf(
        MoveTo(handlePoint(area, scale, 0.42, 0.7)),
        CubicTo(handlePoint(area, scale, 0.42, 0.95), handlePoint(area, scale, 0.24, 1.0), handlePoint(area, scale, 0.13, 0.92)),
        CubicTo(handlePoint(area, scale, 0.03, 0.85), handlePoint(area, scale, 0.06, 0.74), handlePoint(area, scale, 0.16, 0.78)),
    )
    return PathShape(commands, PaintRole.NONE, PaintRole.CHIT_STROKE, area.strokeWidth)
}

/**
 * Only x is scaled, around the area's horizontal middle (fraction 0.5); y maps straight onto the
 * height. With left 0 and width 100, fractionX 0.42 gives 42 at scale 1, 46 at scale 0.5, and 58
 * at scale -1, which mirrors the handle horizontally.
 */
fun handlePoint(area: DrawArea, scale: Double, fractionX: Double, fractionY: Double): Point {
    val x = area.width * ((fractionX - 0.5) * scale + 0.5) + area.left
    val y = area.height * fractionY + area.top
    return Point(x, y)
}

/**
 * Both bars share start and span = end - start. Only the first receives a width derived from
 * widthFactor; the second gets 0.0.
 */
fun handleBars(area: DrawArea, start: Double, end: Double, widthFactor: Double): List<Shape> {
    val span = end - start
    return listOf(
        area.bar(0.017, start, 0.966, span, area.width * widthFactor),
        area.bar(0.319, start, 0.357, span, 0.0),
    )
}

/**
 * Known HTTP error codes are checked first, so a 404 carrying one of these codes gets that code's
 * message rather than the not-found one. A non-HTTP failure skips every branch.
 */
fun materialFailureMessage(failure: Failure): String {
    val isHttp = failure is Failure.Http
    if (isHttp && (failure as Failure.Http).errorCode == "NO_PRICE_CONFLICT_TO_APPLY") {
        return "\u0420\u0430\u0441\u0445\u043e\u0436\u0434\u0435\u043d\u0438\u0435 \u0443\u0436\u0435 \u0443\u0441\u0442\u0440\u0430\u043d\u0435\u043d\u043e \u2014 \u043e\u0431\u043d\u043e\u0432\u0438\u0442\u0435 \u0441\u043f\u0438\u0441\u043e\u043a \u043c\u0430\u0442\u0435\u0440\u0438\u0430\u043b\u043e\u0432."
    }
    if (isHttp && (failure as Failure.Http).errorCode == "EXCHANGE_RATE_NOT_SET") {
        return "\u041a\u0443\u0440\u0441 USD \u2192 \u0432\u0430\u043b\u044e\u0442\u0430 \u043a\u043e\u043c\u043f\u0430\u043d\u0438\u0438 \u043d\u0435 \u043d\u0430\u0441\u0442\u0440\u043e\u0435\u043d. \u0417\u0430\u0434\u0430\u0439\u0442\u0435 \u0435\u0433\u043e \u0432 \u043d\u0430\u0441\u0442\u0440\u043e\u0439\u043a\u0430\u0445 \u043a\u043e\u043c\u043f\u0430\u043d\u0438\u0438 \u043f\u0435\u0440\u0435\u0434 \u043f\u0440\u0438\u043c\u0435\u043d\u0435\u043d\u0438\u0435\u043c \u0441\u0438\u0441\u0442\u0435\u043c\u043d\u043e\u0439 \u0446\u0435\u043d\u044b"
    }
    if (isHttp && (failure as Failure.Http).errorCode == "EXCHANGE_RATE_IMPLAUSIBLE") {
        return "\u041a\u0443\u0440\u0441 USD \u0432 \u043d\u0430\u0441\u0442\u0440\u043e\u0439\u043a\u0430\u0445 \u043a\u043e\u043c\u043f\u0430\u043d\u0438\u0438 \u0432\u044b\u0433\u043b\u044f\u0434\u0438\u0442 \u043d\u0435\u043f\u0440\u0430\u0432\u0434\u043e\u043f\u043e\u0434\u043e\u0431\u043d\u043e \u2014 \u043f\u0440\u043e\u0432\u0435\u0440\u044c\u0442\u0435 \u0435\u0433\u043e, \u043f\u0440\u0435\u0436\u0434\u0435 \u0447\u0435\u043c \u043f\u0440\u0438\u043c\u0435\u043d\u044f\u0442\u044c \u0441\u0438\u0441\u0442\u0435\u043c\u043d\u0443\u044e \u0446\u0435\u043d\u0443"
    }
    if (isHttp && (failure as Failure.Http).errorCode == "CATALOG_UPDATE_IN_PROGRESS") {
        return "\u041a\u0430\u0442\u0430\u043b\u043e\u0433 \u043a\u043e\u043c\u043f\u0430\u043d\u0438\u0438 \u0443\u0436\u0435 \u043e\u0431\u043d\u043e\u0432\u043b\u044f\u0435\u0442\u0441\u044f \u0434\u0440\u0443\u0433\u0438\u043c \u0437\u0430\u043f\u0440\u043e\u0441\u043e\u043c. \u041f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u0435 \u0447\u0435\u0440\u0435\u0437 \u043d\u0435\u0441\u043a\u043e\u043b\u044c\u043a\u043e \u0441\u0435\u043a\u0443\u043d\u0434."
    }
    // The plain not-found message applies only to HTTP 404s without a recognised error code.
    if (isHttp && (failure as Failure.Http).statusCode == 404) {
        return "\u041c\u0430\u0442\u0435\u0440\u0438\u0430\u043b \u043d\u0435 \u043d\u0430\u0439\u0434\u0435\u043d \u0438\u043b\u0438 \u043d\u0435\u0434\u043e\u0441\u0442\u0443\u043f\u0435\u043d."
    }
    // Any other failure falls back to the shared generic message mapping.
    return failureMessage(failure)
}
