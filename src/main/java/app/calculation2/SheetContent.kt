package app.calculation2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import app.ui3.AppTextField
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import sketch.CornerRadius
import app.ui3.StyledText
import app.ui3.LocalColorScheme
import app.ui3.TextStyles

/**
 * Shape section of the calculation editor: the shape picker, the note on
 * unavailable arches and the height inputs of curved shapes.
 */

/** Shape options in picker order; `null` is the plain rectangle. */
val shapeOptions: List<Pair<String?, String>> = listOf(
    null to "Прямоуг.",
    "ARCH" to "Арка",
    "TRAPEZOID" to "Трапеция",
    "RTRAPEZOID" to "Право-трап.",
    "TRIANGLE" to "Треугольник",
    "CIRCLE" to "Круг",
)

/**
 * Arch note and height inputs are shown only when the selected shape calls for them.
 */
@Composable
fun renderShapeSection(
    v: ShapeChoice,
    widthMm: Int?,
    heightMm: Int?,
) {
    val p = LocalColorScheme.current

    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        renderShapeOptions(v)
        if (!v.archAvailable) {
            StyledText(
                text = v.archMessage ?: "Арки пока недоступны.",
                style = TextStyles.headlineSmall,
                color = p.graphite,
                modifier = Modifier.padding(top = 6.dp),
            )
        }
        // Height inputs are shown only for shapes listed in CornerRadius.CURVED_SHAPES.
        if (v.shape in CornerRadius.CURVED_SHAPES) {
            renderHeightInputs(v, widthMm, heightMm)
        }
    }
}

/// Shape picker as rows of two bordered buttons. The arch button is disabled
/// while arches are unavailable; "RECT" counts as the plain rectangle.
@Composable
fun renderShapeOptions(v: ShapeChoice) {
    val pp = LocalColorScheme.current
    // Two buttons per row; an odd option count would leave the last button alone, filling the
    // whole row through its weight.
    shapeOptions.chunked(2).forEach { row ->
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .border(1.dp, pp.outline, RectangleShape),
            horizontalArrangement = Arrangement.spacedBy(1.dp),
        ) {
            row.forEach { (value, label) ->
                val enabled = value != "ARCH" || v.archAvailable
                // A shape of "RECT" or null both select the null option, so the rectangle stays
                // highlighted either way.
                val selected = value == (v.shape?.takeIf { it != "RECT" })
                // fillMaxHeight inside the IntrinsicSize.Min row keeps both buttons the same
                // height when one label wraps to two lines.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .background(if (selected) pp.accentSoft else pp.surface, RectangleShape)
                        .clickable(enabled = enabled) { v.onShape(value) }
                        .heightIn(min = Dp.Unspecified)
                        .padding(horizontal = 6.dp, vertical = 12.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    StyledText(
                        text = label,
                        style = TextStyles.headlineSmall,
                        modifier = Modifier.fillMaxWidth(),
                        color = if (enabled) pp.ink else pp.ink.copy(alpha = 0.72f),
                        maxLines = 2,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }
}

/// Height inputs of a curved shape: the height of the shape top, and a hint
/// on the resulting shape zone once width and height are known.
@Composable
fun renderHeightInputs(
    v: ShapeChoice,
    widthMm: Int?,
    heightMm: Int?,
) {
    val p = LocalColorScheme.current

    StyledText(
        text = if (v.shape == "ARCH") "ВЫСОТА АРКИ" else "ВЫСОТА СКОСА",
        style = TextStyles.captionLarge,
        color = p.graphite,
        modifier = Modifier.padding(top = 16.dp, bottom = 6.dp),
    )

    NumberField(if (v.shape == "ARCH") "Высота арки, мм" else "Высота скоса, мм", v.shapeTopMm, v.onShapeTop, Modifier.fillMaxWidth())

    // Once width and height are both known, show the height the shape zone
    // will get. When the entered top is more than the computed one, the hint
    // is drawn in the warning color.
    val shape = v.shape
    val top = v.shapeTopMm
    // The hint needs both dimensions positive; a zero or missing one shows no hint at all.
    val line = if (widthMm != null && heightMm != null && widthMm > 0 && heightMm > 0) {
        // The computed radius is truncated to whole millimetres.
        val radius = CornerRadius.computeCornerRadius(shape, top, widthMm.toDouble(), heightMm.toDouble()).toInt()
        if (top != null && top > 0) {
            // A computed radius below the entered top means the entered value is not kept; the
            // hint reports the computed radius and is flagged as a warning.
            if (radius < top)
                "Больше 60 % высоты — посчитаем и нарисуем $radius мм." to true
            else
                "Тело изделия под шапкой — ${heightMm - radius} мм." to false
        } else
            "Не указана — будет $radius мм (0.3 ширины)." to false
    } else null
    if (line != null) {
        StyledText(
            text = line.first,
            style = TextStyles.headlineSmall,
            color = if (line.second) p.warning else p.graphite,
            modifier = Modifier.padding(top = 6.dp),
        )
    }
}

/** A whole-number field; what is not a number is handed on as null. */
@Composable
internal fun NumberField(label: String, value: Int?, onChange: (Int?) -> Unit, modifier: Modifier) {
    var text by remember(value) { mutableStateOf(value?.toString() ?: "") }
    AppTextField(
        text,
        { typed ->
            text = typed.filter { it.isDigit() }
            onChange(text.toIntOrNull())
        },
        label,
        KeyboardType.Number,
        modifier,
    )
}
