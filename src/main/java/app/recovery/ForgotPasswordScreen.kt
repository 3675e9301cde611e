package app.recovery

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
import app.ui3.labelledButton
import app.ui3.labelledTextField
import app.ui3.linkText
import org.koin.compose.viewmodel.koinViewModel

/** Forgot password: asks for the e-mail, sends the reset letter and hands the address on once it is sent. */
@Composable
fun ForgotPasswordScreen(
    onSent: (String) -> Unit,
    onBack: () -> Unit,
    viewModel: LoginViewModel2 = koinViewModel(),
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Hands on the trimmed address once, when the letter has gone out; the form then starts over,
    // so coming back to it does not send the user on again.
    LaunchedEffect(state.letterSent) {
        if (state.letterSent) {
            val sentTo = state.email.trim()
            viewModel.clear()
            onSent(sentTo)
        }
    }
    Column(Modifier.fillMaxSize().padding(horizontal = 24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        AppText("Восстановление пароля", TextStyles.headlineMedium, Modifier.padding(top = 24.dp))
        AppText(
            "Укажите почту аккаунта — пришлём письмо со ссылкой и кодом для смены пароля",
            TextStyles.bodyMedium,
            Modifier.padding(top = 8.dp, bottom = 20.dp),
        )
        labelledTextField(
            state.email, viewModel::onEmailChange, "Эл. почта", KeyboardType.Email, ImeAction.Done,
            onClick = viewModel::sendResetLetter,
        )
        state.error?.let { errorMessage(it) }
        labelledButton(
            "Отправить письмо", viewModel::sendResetLetter, Modifier.padding(top = 16.dp),
            state.isEmailValid, state.submitting,
        )
        linkText("Вернуться ко входу", onBack, Modifier.padding(top = 16.dp))
    }
}
