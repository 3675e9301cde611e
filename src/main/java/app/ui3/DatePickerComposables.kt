/*
 * Small Compose building blocks for filter forms and read-only values: a collapsible date-range
 * form, a circular check mark, label/value rows, a labelled single-line input and text wrappers.
 * Most text ends up in AppText, which always ellipsizes on overflow, so ValueWithUnit,
 * AutoWrapText and LabelValueRow differ from it only in how they arrange or limit lines. Colours
 * come from LocalAppColors and text styles from AppTypography, so these composables must run in a
 * composition where those are available. DateRangeFilter keeps its drafts to itself and hands them
 * over only when the apply button is pressed.
 */
@file:JvmName("DatePickerComposables")

package app.ui3

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * An empty composable lambda that emits nothing when invoked.
 */
val sharedContent: @Composable () -> Unit = {}

/** No extra content: the default middle block of a confirmation dialog. */
val dateRangeLambda: @Composable ColumnScope.() -> Unit = {}

/**
 * Button that opens a form with a start and an end date; the entered range is passed to [onApply].
 */
@Composable
fun DateRangeFilter(
    from: String,
    to: String,
    error: String?,
    onApply: (String, String) -> Unit,
) {
    // The open flag and both drafts live only in this composable and survive recomposition; typing
    // changes the drafts alone, and the caller learns of them only through onApply.
    var expanded by remember { mutableStateOf(false) }
    var fromText by remember { mutableStateOf("") }
    var toText by remember { mutableStateOf("") }

    // Opening the form prefills it with the current range
    AppButton("Выбрать даты", {
        // These copies run on every press, so closing the form also resets the drafts to from and
        // to, discarding edits that were never applied.
        fromText = from
        toText = to
        expanded = !expanded
    })

    if (expanded) {
        Column(Modifier.padding(bottom = 12.dp)) {
            FormTextField(fromText, { fromText = it }, "С даты · ГГГГ-ММ-ДД")
            FormTextField(
                toText,
                { toText = it },
                "По дату · ГГГГ-ММ-ДД",
                modifier = Modifier.padding(top = 8.dp),
            )
            // The message is shown exactly as passed in; no date checking happens here, so the
            // caller validates what onApply delivers and passes any message back.
            if (error != null) {
                ErrorText(error)
            }
            // The form stays open after applying, and pressing again calls onApply again with the
            // same text.
            AppButton("Показать период", { onApply(fromText, toText) })
        }
    }
}

/**
 * Draws a 24dp circle in color, filled when checked and as a 2dp outline otherwise.
 */
@Composable
fun CheckIndicator(checked: Boolean, color: Color, modifier: Modifier = Modifier) {
    Canvas(modifier.size(24.dp)) {
        if (checked) {
            drawCircle(color = color)
        } else {
            // The stroke width is given in dp and converted to pixels for the current density
            // inside the draw scope.
            drawCircle(color = color, style = Stroke(width = 2.dp.toPx()))
        }
    }
}

/**
 * A value followed by an optional unit written smaller beside it.
 */
@Composable
fun ValueWithUnit(value: String, style: TextStyle, color: Color, unit: String?) {
    // Bottom alignment puts the unit on the baseline side of the value, which may take up to three
    // right-aligned lines; the unit always uses the theme's secondary colour, whatever color is
    // passed.
    val colors = LocalAppColors.current
    Row(verticalAlignment = Alignment.Bottom) {
        AppText(value, style, color = color, maxLines = 3, textAlign = TextAlign.End)
        if (unit != null) {
            AppText(unit, AppTypography.unit, Modifier.padding(start = 4.dp), colors.textSecondary)
        }
    }
}

/**
 * Chooses line handling from the content: a single token is kept on one unwrapped line and
 * ellipsized, and anything else wraps up to maxLines. For example "-12.5" has no whitespace and no
 * '-' after its first character, so it gets one line; "10-20" and "12 kg" wrap.
 */
@Composable
@JvmName("WrappedText")
fun AutoWrapText(
    text: String,
    style: TextStyle,
    modifier: Modifier,
    color: Color,
    maxLines: Int,
    textAlign: TextAlign?,
) {
    // Trimming only affects the check; the untrimmed text is what gets displayed.
    val trimmed = text.trim()
    // A single token (a leading minus aside) stays on one line instead of being wrapped
    val singleToken = trimmed.none { it.isWhitespace() } && trimmed.drop(1).none { it == '-' }
    // The last two arguments are maxLines and softWrap, so a single token gets 1 and false.
    AppText(text, style, modifier, color, if (singleToken) 1 else maxLines, textAlign, !singleToken)
}

/**
 * With at most two items per row, the label sits at the left and the value at the right; when both
 * do not fit the width, the value moves to a second line.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
@JvmName("LabeledValue")
fun LabelValueRow(
    label: String,
    value: String,
    modifier: Modifier,
    labelStyle: TextStyle = AppTypography.label,
    labelColor: Color = LocalAppColors.current.textSecondary,
    valueStyle: TextStyle = AppTypography.value,
    valueColor: Color = LocalAppColors.current.textPrimary,
    unit: String? = null,
) {
    FlowRow(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        itemVerticalAlignment = Alignment.CenterVertically,
        maxItemsInEachRow = 2,
    ) {
        AppText(label, labelStyle, color = labelColor)
        ValueWithUnit(value, valueStyle, valueColor, unit)
    }
}

/**
 * Puts a label above a bordered single-line field. onDone is wired only to the Done keyboard
 * action, so with any other imeAction it is never called.
 */
@Composable
fun LabeledTextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    placeholder: String,
    modifier: Modifier,
    keyboardType: KeyboardType = KeyboardType.Text,
    imeAction: ImeAction = ImeAction.Done,
    required: Boolean = false,
    onDone: () -> Unit = {},
) {
    val colors = LocalAppColors.current
    Column(modifier.fillMaxWidth()) {
        // Upper-case label, with a marker for required fields
        val title = buildAnnotatedString {
            // Kotlin's uppercase() ignores the device locale, so the label converts the same way
            // everywhere.
            append(label.uppercase())
            if (required) {
                append(" ")
                withStyle(SpanStyle(color = LocalAppColors.current.accent)) {
                    append("*")
                }
            }
        }
        Text(
            text = title,
            color = colors.textSecondary,
            maxLines = 1,
            style = AppTypography.fieldLabel,
        )
        // All indicator lines are transparent, which leaves the 1dp rectangular border as the only
        // outline; the padding comes before the border, so the gap under the label stays outside
        // it.
        TextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 6.dp)
                .border(1.dp, colors.border, RectangleShape),
            placeholder = { Text(placeholder, color = colors.textSecondary) },
            keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = imeAction),
            keyboardActions = KeyboardActions(onDone = { onDone() }),
            singleLine = true,
            shape = RectangleShape,
            colors = TextFieldDefaults.colors(
                focusedTextColor = colors.textPrimary,
                unfocusedTextColor = colors.textPrimary,
                focusedContainerColor = colors.surface,
                unfocusedContainerColor = colors.surface,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
            ),
        )
    }
}

/**
 * Every text here ellipsizes on overflow; with the default unlimited maxLines that only matters
 * when a caller sets a line limit or turns off softWrap.
 */
@Composable
@JvmName("StyledText")
fun AppText(
    text: String,
    style: TextStyle,
    modifier: Modifier = Modifier,
    color: Color = LocalAppColors.current.textPrimary,
    maxLines: Int = Int.MAX_VALUE,
    textAlign: TextAlign? = null,
    softWrap: Boolean = true,
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        textAlign = textAlign,
        overflow = TextOverflow.Ellipsis,
        softWrap = softWrap,
        maxLines = maxLines,
        style = style,
    )
}

/** [AppText] under the name most screens call it by. */
@Composable
fun StyledText(
    text: String,
    style: TextStyle,
    modifier: Modifier = Modifier,
    color: Color = LocalAppColors.current.textPrimary,
    maxLines: Int = Int.MAX_VALUE,
    textAlign: TextAlign? = null,
    softWrap: Boolean = true,
) = AppText(text, style, modifier, color, maxLines, textAlign, softWrap)

/**
 * Same settings as AppText for an AnnotatedString, except that color has no default and alignment
 * and wrapping are left at Text's defaults.
 */
@Composable
fun AppAnnotatedText(
    text: AnnotatedString,
    style: TextStyle,
    modifier: Modifier = Modifier,
    color: Color,
    maxLines: Int = Int.MAX_VALUE,
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        style = style,
    )
}

/**
 * Text style whose line height is [size] multiplied by [lineHeightRatio].
 */
fun createTextStyle(
    size: Float,
    lineHeightRatio: Float,
    weight: FontWeight = FontWeight.Normal,
    letterSpacing: Float = 0f,
    fontFamily: FontFamily? = null,
): TextStyle = TextStyle(
    fontSize = size.sp,
    fontWeight = weight,
    fontFamily = fontFamily,
    letterSpacing = letterSpacing.sp,
    lineHeight = (size * lineHeightRatio).sp,
)
