/*
 * Draws the login screen from LoginViewModel's state: a centered column with a header, an optional
 * notice about a removed session or an accepted deletion request, email and password fields, error
 * and hint text, the submit button, and links to password reset and registration. Field edits and
 * both submit paths go straight to view model methods. The screen keeps no state of its own and
 * redraws whenever uiState emits.
 */
@file:JvmName("AuthScreens")

package app.legal2

import androidx.compose.foundation.background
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
import app.date.IsoDateFormatter
import app.session.DeletionAcceptance
import app.session.DeletionEvent
import app.ui3.DoorIndicator
import app.ui3.TextStyles
import app.ui3.drawLabel
import app.ui3.errorMessage
import app.ui3.helperText
import app.ui3.labelSize
import app.ui3.labelledButton
import app.ui3.labelledTextField
import app.ui3.linkText
import org.koin.androidx.compose.koinViewModel

private val screenPadding = 24.dp

@Composable
fun loginScreen(
    deletionEvent: DeletionEvent?,
    deletionAcceptance: DeletionAcceptance?,
    onForgotPassword: () -> Unit,
    onRegister: () -> Unit,
    viewModel: LoginViewModel = koinViewModel(),
) {
    // Collection follows the lifecycle, so updates stop while the screen is not at least started.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(DoorIndicator.provider.current.paper)
            .padding(horizontal = screenPadding),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        appHeader()
        // The notice shows only while the state has no error, so a failed login replaces it
        // instead of stacking two messages.
        if (state.error == null) deletionEvent?.let {
            // With no else branch, the when must cover every DeletionEvent value, so a new value
            // needs its own message here.
            errorText( when (it) {
                DeletionEvent.SAVED_TOKEN_DEAD -> "Сохранённый вход на этом устройстве недействителен, войдите заново"
                DeletionEvent.CONCURRENT_LOGIN -> "Выполнен вход с другого устройства, войдите заново"
                // With acceptance details, the text includes the due date and the support email;
                // without them it falls back to a plain signed-out message.
                DeletionEvent.ACCEPTED -> deletionAcceptance?.let {
                    "Запрос принят. Удаление до ${IsoDateFormatter.isoToDotted(it.dueDate)}. Вопросы — ${it.supportEmail}"
                } ?: "Запрос принят. Вы вышли из аккаунта"
            })
        }
        loginFields(
            state = state,
            onEmailChange = viewModel::onEmailChange,
            onPasswordChange = viewModel::onPasswordChange,
            onSubmit = viewModel::submit
        )

        state.error?.let { errorMessage(it) }
        // validationMessage is null while submitting, so the hint disappears during a request.
        state.validationMessage?.let { helperText(it) }

        labelledButton(
            "Войти", viewModel::submit,
            Modifier.padding(top = labelSize(state.validationMessage)),
            state.canSubmit, state.isSubmitting
        )
        linkText("Забыли пароль?", onForgotPassword, Modifier.padding(top = 16.dp))
        linkText("Зарегистрировать компанию", onRegister, Modifier.padding(top = 4.dp))
    }
}

@Composable
private fun appHeader() {
    drawLabel("Examplia", TextStyles.headlineMedium, color = DoorIndicator.provider.current.ink)
    drawLabel("Вход в Examplia", TextStyles.headlineSmall,
        Modifier.padding(top = 8.dp, bottom = 28.dp),
        DoorIndicator.provider.current.graphite
    )
}

@Composable
fun errorText(msg: String) {
    drawLabel(
        msg, TextStyles.headlineSmall,
        Modifier.padding(bottom = 16.dp), DoorIndicator.provider.current.graphite)
}

@Composable
private fun loginFields(
    state: LoginUiState,
    onEmailChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    onSubmit: () -> Unit
) {
    labelledTextField(
        state.email, onEmailChange, "Эл. почта", KeyboardType.Email,
        ImeAction.Next, Modifier.padding(top = 12.dp)
    )

    // onSubmit is the same submit the button calls, and it returns early unless canSubmit holds,
    // so triggering it from the keyboard with blank fields or during a request does nothing.
    labelledTextField(
        state.password, onPasswordChange , "Пароль",
        KeyboardType.Password, ImeAction.Done, Modifier.padding(top = 12.dp),
        isPassword = true, onClick = onSubmit
    )
}
