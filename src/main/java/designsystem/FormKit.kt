@file:Suppress("UNUSED_PARAMETER")

package designsystem

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import app.ui3.emit

// The form kit under the names the registration screen (app.actions.UiHelpers2) calls it by, in explicit form: the
// keyboard type and IME action come as their Int values, and the bits of [defaults] mark the parameters left out.

object Controls {
    /** A labelled text field; Enter on the last field calls [onSubmit]. */
    fun textField(
        value: String, onValueChange: (String) -> Unit, label: String, keyboardType: Int, imeAction: Int, modifier: Modifier?,
        isPassword: Boolean, readOnly: Boolean, trailing: Any?, onSubmit: (() -> Unit)?, composer: Composer, changed: Int, defaults: Int,
    ) = emit(composer) {
        app.ui3.labelledTextField(
            value, onValueChange, label,
            if (defaults and 8 == 0 && keyboardType == 6) KeyboardType.Email else KeyboardType.Text,
            if (defaults and 16 == 0 && imeAction == 6) ImeAction.Next else ImeAction.Done,
            modifier ?: Modifier, isPassword, onClick = onSubmit ?: {},
        )
    }

    /** An error line under the form. */
    fun errorMessage(changed: Int, defaults: Int, composer: Composer, text: String, modifier: Modifier?) =
        emit(composer) { app.ui3.errorMessage(text) }

    /** The form's main button; while [loading] its label is greyed. */
    fun primaryButton(
        text: String, onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, loading: Boolean, value: String?,
        composer: Composer, changed: Int, defaults: Int,
    ) = emit(composer) { app.ui3.labelledButton(text, onClick, modifier ?: Modifier, enabled, loading) }

    /** A text link. */
    fun linkButton(text: String, onClick: () -> Unit, modifier: Modifier?, color: Any?, composer: Composer, changed: Int, defaults: Int) =
        emit(composer) { app.ui3.linkText(text, onClick, modifier ?: Modifier) }
}

object Sections {
    /** A screen's title with its subtitle. */
    fun titleWithSubtitle(title: String, subtitle: String?, composer: Composer, changed: Int, defaults: Int) =
        emit(composer) { app.ui3.TitleWithSubtitle(title, subtitle) }
}

object Notices {
    /** A hint line; nothing without [text]. */
    fun notice(changed: Int, defaults: Int, composer: Composer, text: String?, modifier: Modifier?) =
        emit(composer) { if (text != null) app.ui3.helperText(text) }

    /** The gap above the next control, in dp: smaller when a hint stands above it. */
    fun spacingAfter(text: String?): Float = app.ui3.labelSize(text).value
}
