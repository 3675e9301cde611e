/*
 * Provides Compose UI building blocks: shared sizes, field labels, text inputs, buttons, a square
 * toggle switch, link text, and named wrappers for them. Each component reads its colours from
 * LocalColorScheme.current during composition, and most take text styles from TextStyles, so they
 * all follow the ambient scheme. The inputs and the switch are controlled: the caller holds the
 * value and gets changes through a callback. The only internal state is the focus flag in
 * labelledTextField. The named wrappers at the end only forward to the lower-case components;
 * PrimaryButton maps its loading flag onto labelledButton's isSelf.
 */
@file:JvmName("ComponentsKt2")

package app.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

// ================== Spacing ==================

val ExtraLargeSize = 52.dp
val LargeSize = 46.dp
val DefaultSize = 44.dp
/**
 * MediumSize and DefaultSpacing both resolve to DefaultSize (44.dp), so changing DefaultSize also
 * changes every use of these two aliases.
 */
val MediumSize = DefaultSize
val SmallSize = 26.dp
val TinySize = 18.dp
val MinimalSize = 12.dp
val DefaultSpacing = MediumSize

// ================== Labels & helper ==================

@Composable
fun requiredLabel(label: String, required: Boolean) {
    val colors = LocalColorScheme.current
    // When required is true, a space and an asterisk are appended, and only the asterisk gets the
    // accent colour; for example, "Email" renders as "Email *" with an accent-coloured star.
    if (required) {
        Text(
            text = buildAnnotatedString {
                append(label)
                append(" ")
                withStyle(SpanStyle(color = colors.accent)) { append("*") }
            },
            color = colors.textSecondary
        )
    } else {
        Text(text = label, color = colors.textSecondary)
    }
}

/**
 * Fills the width and sits MinimalSize (12.dp) below the content above it, in the hint colour;
 * ErrorText uses the same layout with the error colour.
 */
@Composable
fun helperText(message: String, modifier: Modifier = Modifier) {
    val colors = LocalColorScheme.current
    StyledText(
        message,
        TextStyles.helper,
        modifier
            .fillMaxWidth()
            .padding(top = MinimalSize),
        colors.textHint
    )
}

// ================== Text inputs ==================

@Composable
fun editableTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    textStyle: TextStyle,
    modifier: Modifier,
    onClick: (() -> Unit)?
) {
    val colors = LocalColorScheme.current

    // The copy replaces the caller's colour and alignment, so the text is always primary-coloured
    // and centred whatever textStyle says.
    val newTextStyle = textStyle.copy(color = colors.textPrimary, textAlign = TextAlign.Center)

    val cursorBrush = SolidColor(colors.accent)

    // The numeric keyboard and Done action are fixed here; callers cannot choose another keyboard
    // type.
    val keyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Number,
        imeAction = ImeAction.Done
    )

    // An onDone handler is attached only when onClick is non-null; otherwise KeyboardActions gets
    // null for onDone. remember(onClick) keeps the same lambda across recompositions until a
    // different onClick is passed.
    val clickAction: (KeyboardActionScope.() -> Unit)? = if (onClick != null) {
        val actions: KeyboardActionScope.() -> Unit = remember(onClick) { { onClick() } }
        actions
    } else null

    // Takes a TextFieldValue rather than a String, so the caller also owns the selection and
    // cursor position through onValueChange.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        textStyle = newTextStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = KeyboardActions(onDone = clickAction),
        singleLine = true,
        cursorBrush = cursorBrush
    )
}

/**
 * Same setup as editableTextField, but with a plain String value, so the caller controls only the
 * text, not the selection. onClick defaults to null, which leaves Done without a handler.
 */
@Composable
fun textField(
    value: String,
    onValueChange: (String) -> Unit,
    textStyle: TextStyle,
    modifier: Modifier,
    onClick: (() -> Unit)? = null
) {
    val colors = LocalColorScheme.current
    val newTextStyle = textStyle.copy(color = colors.textPrimary, textAlign = TextAlign.Center)

    val cursorBrush = SolidColor(colors.accent)

    val keyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Number,
        imeAction = ImeAction.Done
    )

    val clickAction: (KeyboardActionScope.() -> Unit)? = if (onClick != null) {
        val actions: KeyboardActionScope.() -> Unit = remember(onClick) { { onClick() } }
        actions
    } else null

    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        textStyle = newTextStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = KeyboardActions(onDone = clickAction),
        singleLine = true,
        cursorBrush = cursorBrush,
    )
}

@Composable
fun labelledTextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    keyboardType: KeyboardType = KeyboardType.Text,
    imeAction: ImeAction = ImeAction.Done,
    modifier: Modifier = Modifier,
    isPassword: Boolean = false,
    required: Boolean = false,
    textStyle: TextStyle = TextStyles.input,
    onClick: () -> Unit = {},
) {
    val colors = LocalColorScheme.current
    // The focus flag is remembered per call site. onFocusChanged writes it, and both the underline
    // and the border colour read it, so a focus change triggers a redraw and a recomposition.
    val isFocused = remember { mutableStateOf(false) }
    val accent = colors.accent

    // Phone input only passes digits on
    val fieldOnValueChange: (String) -> Unit = if (keyboardType == KeyboardType.Phone) {
        // With the phone keyboard, every non-digit is stripped before the caller sees the text;
        // for example, typing "+1 (555)" delivers "1555". If the caller stores that result, the
        // field can only ever show digits.
        remember(onValueChange) { { text: String -> onValueChange(text.filter { it.isDigit() }) } }
    } else {
        onValueChange
    }

    val visualTransformation =
        if (isPassword) PasswordVisualTransformation() else VisualTransformation.None

    val keyboardOptions = KeyboardOptions(
        keyboardType = keyboardType,
        imeAction = imeAction
    )

    // Unlike the two fields above, onDone is always set here; with the default empty onClick,
    // pressing Done runs an empty handler.
    val onDone: KeyboardActionScope.() -> Unit = remember(onClick) { { onClick() } }
    val keyboardActions = KeyboardActions(onDone = onDone)

    // The built-in indicator colours are transparent, which hides TextField's own underline; the
    // drawBehind line and the border below take its place.
    val colorStyles = TextFieldDefaults.colors(
        focusedTextColor = colors.textPrimary,
        unfocusedTextColor = colors.textPrimary,
        focusedContainerColor = colors.background,
        unfocusedContainerColor = colors.background,
        cursorColor = colors.accent,
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
    )

    // The drawBehind line is drawn before the border is added, while the focus flag switches the
    // border between textPrimary when focused and the scheme's border colour when not.
    val fieldModifier = modifier
        .fillMaxWidth()
        .onFocusChanged { isFocused.value = it.isFocused }
        .drawBehind {
            // Accent underline while focused
            if (isFocused.value) {
                // The line runs along the bottom edge (y = size.height) across the full width, and
                // with no strokeWidth given it is drawn as a hairline.
                drawLine(accent, Offset(0f, size.height), Offset(size.width, size.height))
            }
        }
        .border(
            1.dp,
            if (isFocused.value) colors.textPrimary else colors.border,
            RectangleShape
        )

    // textStyle is passed unchanged, unlike the two fields above; the text and cursor colours come
    // from colorStyles instead.
    TextField(
        value = value,
        onValueChange = fieldOnValueChange,
        modifier = fieldModifier,
        textStyle = textStyle,
        label = { requiredLabel(label, required) }, // floating label
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        shape = RectangleShape,
        colors = colorStyles,
    )
}

// ================== Buttons ==================

@Composable
fun labelledButton(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isSelf: Boolean = false,
    value: String? = null,
) {
    val colors = LocalColorScheme.current

    // The secondary value is only shown while the button is disabled
    val safeValue = if (value != null && !enabled && !value.isBlank()) value else null
    // safeValue is non-null only when value is present, not blank, and the button is disabled; for
    // example, enabled = false with "3 left" shows it, while "  " or an enabled button shows
    // nothing.
    val buttonColors = ButtonDefaults.buttonColors(
        containerColor = colors.accent,
        contentColor = colors.background,
    )
    val shape = RectangleShape

    // Only a disabled button gets a 1.dp border. The height is fixed at ExtraLargeSize (52.dp) for
    // a single line, and becomes a 52.dp minimum when the second line is shown, so the button can
    // grow to fit it.
    val btnModifier = modifier
        .fillMaxWidth()
        .then(
            if (enabled) {
                Modifier
            } else {
                Modifier.border(width = 1.dp, color = colors.border, shape = shape)
            }
        )
        .then(
            if (safeValue == null) {
                Modifier.height(ExtraLargeSize)
            } else {
                Modifier.heightIn(min = ExtraLargeSize)
            }
        )

    Button(
        onClick = onClick,
        modifier = btnModifier,
        enabled = enabled,
        shape = shape,
        colors = buttonColors,
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // The label uses textSecondary when isSelf is set or the button is disabled; otherwise
            // it uses the background colour, matching contentColor on the accent container.
            Text(
                text = label,
                color = if (isSelf || !enabled) colors.textSecondary else colors.background
            )
            if (safeValue != null) {
                Text(
                    text = safeValue,
                    color = colors.textHint
                )
            }
        }
    }
}

/**
 * An outlined button with a fixed LargeSize (46.dp) height and a border that is always drawn,
 * whether enabled or not.
 */
@Composable
fun tonalButton(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    val colors = LocalColorScheme.current
    // Both the container and content colours are transparent; the label stays visible only because
    // the Text below sets its own colour.
    val buttonColors = ButtonDefaults.buttonColors(
        containerColor = Color.Transparent,
        contentColor = Color.Transparent,
    )
    val shape = RectangleShape
    val baseModifier = modifier
        .fillMaxWidth()
        .height(LargeSize)
        .border(1.dp, colors.border, shape)
    Button(
        onClick = onClick,
        modifier = baseModifier,
        enabled = enabled,
        shape = shape,
        colors = buttonColors,
    ) {
        Text(
            text = label,
            color = if (enabled) colors.textSecondary else colors.textHint
        )
    }
}

// ================== Switch ==================

@Composable
fun toggleSwitch(
    checked: Boolean,
    onChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = LocalColorScheme.current

    // The outer box gives a touch target of at least 44×44.dp. A tap calls onChange(!checked)
    // without storing anything, so the thumb moves only when the caller passes the new checked
    // value back.
    Box(
        modifier = modifier
            .defaultMinSize(minWidth = DefaultSize, minHeight = DefaultSize)
            .selectable(selected = checked, onClick = { onChange(!checked) }),
        contentAlignment = Alignment.Center,
    ) {
        // Track
        Box(
            modifier = Modifier
                .width(MediumSize)
                .height(SmallSize)
                .background(if (checked) colors.accentSurface else colors.surface, RectangleShape)
                .border(
                    width = 1.dp,
                    color = if (checked) colors.accent else colors.border,
                    shape = RectangleShape
                )
                .padding(3.dp),
            contentAlignment = if (checked) Alignment.CenterEnd else Alignment.CenterStart,
        ) {
            // Thumb
            Box(
                modifier = Modifier
                    .width(TinySize)
                    .height(TinySize)
                    .background(if (checked) colors.accent else colors.textSecondary, RectangleShape)
            )
        }
    }
}

// ================== Misc Text ==================

@Composable
fun linkText(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    color: Color? = null
) {
    // clickable comes before the minimum size and padding, so the whole area, at least 44.dp tall
    // and including the 8.dp vertical padding, responds to taps.
    val baseModifier = modifier
        .clickable(onClick = onClick)
        .defaultMinSize(minHeight = DefaultSpacing)
        .padding(vertical = 8.dp)

    Box(
        modifier = baseModifier,
        contentAlignment = Alignment.Center,
    ) {
        // A null colour falls back to the scheme's textPrimary, and the label is cut to a single
        // line.
        StyledText(
            text = label,
            style = TextStyles.link,
            color = color ?: LocalColorScheme.current.textPrimary,
            maxLines = 1
        )
    }
}

// ================== Named buttons and fields ==================

/** The main action of a screen: [labelledButton] in the accent colour; [loading] greys the label. */
@Composable
fun PrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
) = labelledButton(text, onClick, modifier, enabled, isSelf = loading)

/** A second action beside the main one: the outlined [tonalButton]. */
@Composable
fun SecondaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) = tonalButton(text, onClick, modifier, enabled)

/** [PrimaryButton] under the name the filters and status screens call it by. */
@Composable
fun AppButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true) =
    PrimaryButton(text, onClick, modifier, enabled)

/** A labelled one-line text input ([labelledTextField]). */
@Composable
fun FormTextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    keyboardType: KeyboardType = KeyboardType.Text,
    isPassword: Boolean = false,
) = labelledTextField(value, onValueChange, label, keyboardType, modifier = modifier, isPassword = isPassword)

/** A validation or load error under a form, in the error colour. */
@Composable
fun ErrorText(message: String, modifier: Modifier = Modifier) {
    // Same width and 12.dp top padding as helperText, but drawn in the scheme's error colour
    // instead of the hint colour.
    StyledText(
        message,
        TextStyles.helper,
        modifier.fillMaxWidth().padding(top = MinimalSize),
        LocalColorScheme.current.error,
    )
}
