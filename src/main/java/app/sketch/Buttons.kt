@file:Suppress("UNUSED_PARAMETER")

package app.sketch

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import app.ui3.emit
import app.ui3.labelledTextField
import app.ui3.linkText

/** The buttons and fields under the names app.actions.ScreenLambda's bodies call them by (explicit form). */
object Buttons {
    /** A text action ([linkText]). */
    fun ActionButton(label: String, onClick: () -> Unit, modifier: Modifier?, color: Color?, composer: Composer, changed: Int, defaults: Int) =
        linkText(label, onClick, modifier, color, composer, changed, defaults)

    /** A labelled field; keyboard 7 is a password's, ime action 7 is «done» ([onDone]). */
    fun InputField(
        value: String, onValueChange: (String) -> Unit, label: String, keyboard: Int, imeAction: Int, modifier: Modifier?,
        singleLine: Boolean, readOnly: Boolean, trailing: Any?, onDone: () -> Unit, composer: Composer, changed: Int, defaults: Int,
    ) = emit(composer) {
        labelledTextField(
            value, onValueChange, label,
            if (keyboard == 7) KeyboardType.Password else KeyboardType.Text,
            if (imeAction == 7) ImeAction.Done else ImeAction.Default,
            modifier ?: Modifier,
            isPassword = keyboard == 7,
        )
    }
}
