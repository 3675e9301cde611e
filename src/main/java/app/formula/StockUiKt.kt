/*
 * Provides small Compose building blocks for screens, plus a recursive check of a JSON item tree.
 * hasSandwichFill walks JsonObject nodes. It treats "split" nodes as containers to recurse into,
 * and all other nodes as leaves whose fields, fill or panelRatio decide the answer. The
 * composables share one pattern: they read colors and style from composition locals and render
 * text through AppText with AppTypography styles, so their look follows whatever LocalAppColors
 * provides. SketchView captures those locals while composing and passes them, with the drawing and
 * its options, to drawSketch, whose result runs inside the Canvas draw scope.
 */
@file:JvmName("StockUiKt")

package app.formula

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Process
import android.text.TextUtils
import android.util.LongSparseArray
import android.view.View
import android.view.ViewStructure
import android.view.autofill.AutofillId
import android.view.autofill.AutofillValue
import android.view.translation.ViewTranslationResponse
import androidx.collection.MutableObjectList
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentDataType
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import app.billing.ui.ClaimLine
import app.lanvitix.ItemsStatus
import app.lanvitix.MissingRoles
import app.lanvitix.LanviTixReadiness
import app.lanvitix.ReadinessVerdict
import app.diagram.SketchDrawing
import sketch.ProductPlacement as SketchHighlight
import app.diagram.DiagramShape as SketchLabel
import app.sketch.SketchLabelHandler
import app.diagram.SketchCanvas as drawSketch
import app.text.stickPlural
import app.ui3.AppText
import app.ui3.AppTextField
import app.ui3.AppTypography
import app.ui3.LocalAppColors
import app.ui3.LocalAppWindowSize as LocalSketchStyle
import app.units.StockLengthItem
import com.welnomex.mobile.feature.production.data.StockLengthOption
import java.time.ZoneId
import java.time.ZoneOffset
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import kotlin.math.max
import kotlin.math.pow
import kotlinx.datetime.FixedOffsetTimeZone
import kotlinx.datetime.TimeZone
import kotlinx.datetime.UtcOffset
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import java.lang.reflect.Modifier as ReflectModifier

/** Есть ли в изделии сэндвич-заполнение или панель. */
internal fun hasSandwichFill(node: JsonElement): Boolean {
    // Anything that is not a JSON object, such as a primitive or an array, counts as having no
    // sandwich fill.
    val obj = node as? JsonObject ?: return false
    // Every node whose kind is not "split", including one with no kind, is judged as a leaf; only
    // split nodes recurse.
    if (getJsonString("kind", obj) != "split") {
        // A missing or non-array "fields" value becomes an empty list instead of throwing, because
        // runCatching turns the failed jsonArray access into null.
        val fields = obj["fields"]?.let { runCatching { it.jsonArray }.getOrNull() }
            .orEmpty()
        // When fields exist they alone decide the result, and the node's own fill and panelRatio
        // are then ignored.
        if (fields.isNotEmpty()) {
            // Entries that are not objects, or that lack fill, compare unequal to "sandwich" and
            // do not count.
            return fields.any { f ->
                (f as? JsonObject)?.let { getJsonString("fill", it) } == "sandwich"
            }
        }

        // A missing or unparsable ratio falls back to 0.0. So "0.25" yields true, while an absent
        // ratio or "abc" gives true only when fill is "sandwich".
        val panel = getJsonString("panelRatio", obj)?.toDoubleOrNull() ?: 0.0
        return getJsonString("fill", obj) == "sandwich" || panel > 0.0
    }
    // Stops at the first child that has sandwich fill; a split node with no children gives false.
    return obj.children().any(::hasSandwichFill)
}


@Composable
@JvmName("actionLink")
fun ActionLink(text: String, onClick: () -> Unit, topPadding: Dp = 6.dp) {
    // The top padding sits before clickable, so it stays outside the tap area, while the inner
    // 6.dp vertical padding enlarges the tappable region around the text.
    AppText(
        text,
        AppTypography.body,
        Modifier.padding(top = topPadding).clickable(onClick = onClick).padding(vertical = 6.dp),
        LocalAppColors.current.accent,
    )
}

@Composable
fun StackedValue(label: String, value: String, modifier: Modifier = Modifier) {
    // The caption-style label is stacked above the larger value, with a 2.dp gap between them, and
    // the column fills the available width.
    Column(modifier.fillMaxWidth().padding(vertical = 6.dp)) {
        AppText(label, AppTypography.caption, color = LocalAppColors.current.textSecondary)
        AppText(value, AppTypography.valueLarge, Modifier.padding(top = 2.dp))
    }
}

@Composable
fun <T> OptionChips(options: List<Pair<T, String>>, selected: T, onSelect: (T) -> Unit) {
    val colors = LocalAppColors.current
    // Options appear in list order. Highlighting uses ==, so if selected matches no value nothing
    // is highlighted, and if several values are equal they are all highlighted.
    Row(Modifier.fillMaxWidth().padding(top = 10.dp)) {
        for ((value, label) in options) {
            val isSelected = value == selected
            // The end padding lies outside the border and spaces chips apart. Clickable sits
            // inside the border, so the whole bordered chip, including its inner padding, responds
            // to taps.
            AppText(
                label,
                AppTypography.caption,
                Modifier
                    .padding(end = 8.dp)
                    .border(1.dp, if (isSelected) colors.accent else colors.border, RectangleShape)
                    .clickable { onSelect(value) }
                    .padding(horizontal = 10.dp, vertical = 8.dp),
                if (isSelected) colors.accent else colors.textSecondary,
            )
        }
    }
}

@Composable
fun LabeledField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    hint: String? = null,
    keyboardType: KeyboardType = KeyboardType.Decimal,
) {
    // The keyboard defaults to Decimal, so callers that expect non-numeric text must pass another
    // KeyboardType.
    AppTextField(value, onValueChange, label, keyboardType, modifier = Modifier.padding(top = 10.dp))
    // Any non-null hint, even an empty one, adds a text line below the field.
    if (hint != null) {
        AppText(hint, AppTypography.caption, color = LocalAppColors.current.accent)
    }
}

@Composable
@JvmName("sectionTitle")
fun CaptionText(text: String, topPadding: Dp = 0.dp) {
    AppText(
        text,
        AppTypography.caption,
        Modifier.fillMaxWidth().padding(top = topPadding),
        LocalAppColors.current.textSecondary,
    )
}

@Composable
@JvmName("errorWithRetry")
fun ErrorMessage(text: String, onRetry: (() -> Unit)?) {
    Column {
        val colors = LocalAppColors.current
        AppText(text, AppTypography.body, color = colors.textSecondary)
        // The second text line is composed only when a retry callback exists, and tapping it calls
        // onRetry directly.
        if (onRetry != null) {
            AppText(
                "\u041f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u044c",
                AppTypography.body,
                Modifier.padding(top = 10.dp).clickable(onClick = onRetry),
                colors.accent,
            )
        }
    }
}

@Composable
internal fun SketchView(
    drawing: SketchDrawing,
    contentDescription: String,
    modifier: Modifier,
    labelSize: Float = 11f,
    onLabel: SketchLabelHandler? = null,
    highlight: SketchHighlight? = null,
    labels: List<SketchLabel> = emptyList(),
    showDimensions: Boolean = false,
) {
    // A cacheSize of 0 disables the measurer's layout cache, so labels are measured anew on each
    // draw.
    val textMeasurer = rememberTextMeasurer(cacheSize = 0)
    // Composition locals are read here because the Canvas draw lambda is not composable and cannot
    // read them itself.
    val colors = LocalAppColors.current
    val accentColor = colors.accent
    val style = LocalSketchStyle.current
    val lineColor = colors.canvasDot
    // The contentDescription becomes the canvas's accessibility description, since the drawing
    // itself carries no text semantics.
    Canvas(modifier.semantics { this.contentDescription = contentDescription }) {
        // drawSketch returns a function of the draw scope, which is applied at once to this
        // canvas's scope. The arguments are positional, so their order must match drawSketch's
        // parameters.
        drawSketch(
            showDimensions,
            lineColor,
            drawing,
            highlight,
            textMeasurer,
            labelSize,
            style,
            onLabel,
            labels,
            accentColor,
        ).invoke(this)
    }
}
