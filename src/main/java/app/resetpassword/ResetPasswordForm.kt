/*
 * Shows the new-password form and, once the view model's state reports done, replaces its inputs
 * with a confirmation text that is also passed to onSuccess. All shown values come from
 * LoginViewModel2's state, and edits and submits go back through its methods, so the composable
 * keeps no state of its own. The back link stays visible in both cases.
 */
package app.resetpassword

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.legal2.LoginViewModel2
import app.ui3.AppText
import app.ui3.TextStyles
import app.ui3.errorMessage
import app.ui3.helperText
import app.ui3.labelledButton
import app.ui3.labelledTextField
import app.ui3.linkText

/** New password for the token of a reset link (or the link or code pasted from the letter). */
@Composable
fun ResetPasswordForm(
    onBack: () -> Unit,
    onSuccess: (String) -> Unit,
    backLabel: String,
    viewModel: LoginViewModel2,
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Keyed on state.done, the effect restarts only when that flag changes, so onSuccess fires
    // once when it turns true rather than on every recomposition.
    LaunchedEffect(state.done) {
        if (state.done) onSuccess("Пароль изменён. Войдите с новым паролем")
    }
    Column(Modifier.fillMaxSize().padding(horizontal = 24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        AppText("Новый пароль", TextStyles.headlineMedium, Modifier.padding(top = 24.dp, bottom = 20.dp))
        if (state.done) {
            AppText("Пароль изменён. Войдите с новым паролем", TextStyles.bodyLarge)
        } else {
            // The link field stays hidden while a token from a reset link is in place.
            if (!state.tokenAccepted) {
                labelledTextField(state.linkOrToken, viewModel::onLinkOrTokenChange, "Ссылка или код из письма", imeAction = ImeAction.Next)
            }
            // The field's onClick and the button below both call resetPassword, so the form can be
            // submitted two ways.
            labelledTextField(
                state.newPassword, viewModel::onNewPasswordChange, "Новый пароль", KeyboardType.Password, ImeAction.Done,
                Modifier.padding(top = 12.dp), isPassword = true, onClick = viewModel::resetPassword,
            )
            state.error?.let { errorMessage(it) }
            // The error and the validation hint are checked separately, so both can show at once.
            state.passwordValidationError()?.let { helperText(it) }
            labelledButton("Сменить пароль", viewModel::resetPassword, Modifier.padding(top = 16.dp), state.canSubmit(), state.submitting)
        }
        linkText(backLabel, onBack, Modifier.padding(top = 16.dp))
    }
}
