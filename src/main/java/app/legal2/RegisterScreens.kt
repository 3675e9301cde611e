package app.legal2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.legal.RegistrationDocuments
import app.ui3.AppText
import app.ui3.LocalAppColors
import app.ui3.TextStyles
import app.ui3.errorMessage
import app.ui3.helperText
import app.ui3.labelledButton
import app.ui3.labelledTextField
import app.ui3.linkText
import app.ui3.toggleSwitch
import org.koin.compose.viewmodel.koinViewModel

/** Registration of a new company with its owner; [onRegistered] gets the address the code goes to. */
@Composable
fun RegistrationScreen(
    onRegistered: (String) -> Unit,
    onBackToLogin: () -> Unit,
    viewModel: RegisterViewModel = koinViewModel(),
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    LaunchedEffect(state.registeredEmail) {
        state.registeredEmail?.let(onRegistered)
    }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 24.dp)) {
        RegisterContent(state, viewModel)
        linkText("У меня уже есть доступ", onBackToLogin, Modifier.padding(top = 12.dp, bottom = 24.dp))
    }
}

/** Title, fields, consent and the submit button of the registration form. */
@Composable
fun RegisterContent(state: RegisterUiState, viewModel: RegisterViewModel) {
    AppText("Регистрация", TextStyles.headlineMedium, Modifier.padding(top = 24.dp))
    AppText("Регистрацию проверяет сотрудник Acmeworks", TextStyles.bodyMedium, Modifier.padding(top = 6.dp, bottom = 12.dp))
    RegisterFields(state, viewModel)
    RegisterActions(state, viewModel)
    RegisterFooter(state, viewModel)
}

@Composable
fun RegisterFields(state: RegisterUiState, viewModel: RegisterViewModel) {
    val top = Modifier.padding(top = 12.dp)
    labelledTextField(state.companyName, viewModel::onCompanyNameChange, "Название компании", imeAction = ImeAction.Next, modifier = top, required = true)
    labelledTextField(state.lastName, viewModel::onLastNameChange, "Фамилия", imeAction = ImeAction.Next, modifier = top)
    labelledTextField(state.firstName, viewModel::onFirstNameChange, "Ваше имя", imeAction = ImeAction.Next, modifier = top)
    labelledTextField(state.email, viewModel::onEmailChange, "Эл. почта", KeyboardType.Email, ImeAction.Next, top, required = true)
    labelledTextField(
        state.password, viewModel::onPasswordChange, "Пароль", KeyboardType.Password, ImeAction.Done, top,
        isPassword = true, required = true, onClick = viewModel::register,
    )
}

/** The documents to accept (with their edition date), the hint or error, and the submit button. */
@Composable
fun RegisterActions(state: RegisterUiState, viewModel: RegisterViewModel) {
    val uriHandler = LocalUriHandler.current
    val legal = state.legal
    when {
        state.legalLoading -> helperText("Загружаем документы…")
        legal == null -> {
            errorMessage(state.legalError ?: "Не удалось загрузить документы для регистрации")
            linkText("Повторить", viewModel::loadLegal)
        }
        legal.requiresConsent() -> {
            RegistrationDocuments.latestDocumentDate(legal.documents)?.let {
                helperText("Редакция документов от $it")
            }
            legal.documents.forEach { document -> linkText(document.title, { uriHandler.openUri(document.link) }) }
            // The whole row toggles the consent, the text as well as the switch.
            Row(
                Modifier.padding(top = 8.dp).toggleable(state.legalAccepted, onValueChange = viewModel::onLegalAcceptedChange),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                toggleSwitch(state.legalAccepted, viewModel::onLegalAcceptedChange)
                AppText("Принимаю условия и даю согласие на обработку данных", TextStyles.bodyMedium, Modifier.padding(start = 10.dp))
            }
        }
    }
    state.error?.let { errorMessage(it) }
    state.validationError()?.let { helperText(it) }
    labelledButton("Зарегистрировать компанию", viewModel::register, Modifier.padding(top = 16.dp), state.isValid(), state.submitting)
}

/** After a successful registration: where the code went. */
@Composable
fun RegisterFooter(state: RegisterUiState, viewModel: RegisterViewModel) {
    val email = state.registeredEmail ?: return
    AppText("Мы отправили код подтверждения на $email", TextStyles.bodyMedium, Modifier.padding(top = 12.dp), LocalAppColors.current.graphite)
}
