/*
 * Shows the email-confirmation screen from the view model's state: a heading and the address, then
 * either a confirmed message or the code form. The field's Done key and the button both call
 * submit, the link calls resend, and the back link and system back both call onBack in either
 * branch.
 */
package app.verification

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.legal2.VerifyEmailViewModel
import app.ui3.AppText
import app.ui3.ScreenBackHandler
import app.ui3.TextStyles
import app.ui3.errorMessage
import app.ui3.helperText
import app.ui3.labelledButton
import app.ui3.labelledTextField
import app.ui3.linkText

/** The six-digit code from the letter confirms [email]; the code can be sent again. */
@Composable
fun VerifyEmailScreen(email: String, onBack: () -> Unit, viewModel: VerifyEmailViewModel) {
    // Collected with the lifecycle, so updates pause while the screen is not started; each new
    // state recomposes the branches below.
    val state by viewModel.state.collectAsStateWithLifecycle()
    ScreenBackHandler(onBack)
    Column(Modifier.fillMaxSize().padding(horizontal = 24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        AppText("Код из письма", TextStyles.headlineMedium, Modifier.padding(top = 24.dp))
        AppText("Мы отправили код на $email", TextStyles.bodyMedium, Modifier.padding(top = 8.dp, bottom = 20.dp))
        // Once verified, the field, error, hint and buttons disappear, leaving only this message
        // and the back link.
        if (state.verified) {
            AppText("Почта подтверждена. Войдите в аккаунт", TextStyles.bodyLarge)
        } else {
            labelledTextField(
                state.code, viewModel::onCodeChange, "Код", KeyboardType.Number, ImeAction.Done,
                onClick = viewModel::submit,
            )
            state.error?.let { errorMessage(it) }
            if (state.resent) helperText("Новый код отправлен")
            // Enabled by the state's canSubmit; submitting is passed as the button's loading flag.
            labelledButton("Подтвердить", viewModel::submit, Modifier.padding(top = 16.dp), state.canSubmit(), state.submitting)
            linkText("Отправить код ещё раз", viewModel::resend, Modifier.padding(top = 16.dp))
        }
        linkText("Назад", onBack, Modifier.padding(top = 4.dp))
    }
}
