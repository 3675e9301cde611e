/*
 * Maps the integer keyboard and IME codes onto Compose options and draws a labelled text field
 * through emit.
 */
@file:JvmName("CustomerInputs")
@file:Suppress("UNUSED_PARAMETER")

package app.customers

import androidx.compose.runtime.Composer
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import app.ui3.emit
import app.ui3.labelledTextField

/** A labelled customer field under the name [ProgressContent] restarts, in explicit form ([labelledTextField]). */
fun InputField(value: String, label: String, keyboardType: Int, imeAction: Int, onValueChange: (String) -> Unit, composer: Composer, changed: Int, defaults: Int) =
    emit(composer) {
        // keyboardType 4 picks Phone, 6 picks Email and any other value Text; imeAction 6 gives
        // Next and anything else Done, so an unknown code falls back instead of failing.
        labelledTextField(
            value, onValueChange, label,
            when (keyboardType) { 4 -> KeyboardType.Phone; 6 -> KeyboardType.Email; else -> KeyboardType.Text },
            if (imeAction == 6) ImeAction.Next else ImeAction.Done,
        )
    }
