package app.actions

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.unit.dp
import app.legal.RegistrationDocuments
import app.legal2.RegisterUiState
import app.legal2.RegisterViewModel
import app.legal2.requiresConsent
import app.ui3.AppText
import app.ui3.TextStyles
import app.ui3.emit
import app.ui3.errorMessage
import app.ui3.helperText
import app.ui3.linkText
import app.ui3.toggleSwitch

/** Parts of the registration screen (UiHelpers2.RegistrationScreen) that stand apart from its fields. */
object ScreenParts {
    /** The documents to accept (with their edition date) and the consent switch; a retry when they did not load. */
    fun registrationExtras(state: RegisterUiState, viewModel: RegisterViewModel, composer: Composer, changed: Int) = emit(composer) {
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
    }
}
