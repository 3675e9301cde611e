/*
 * Shows the account deletion flow as a Compose dialog driven by AccountDeletionViewModel.
 * AccountDeletionDialog checks the caller's state and hands off to SessionScreen. SessionScreen
 * looks up the user's role through Koin, collects the view model's uiState itself and wraps
 * DeletionRequestContent in a Dialog. DeletionRequestContent picks the body from the step: loading
 * text, the preview with «Продолжить», the password with «Удалить аккаунт», the support fallback,
 * or the legacy support request. Dismissing the dialog and «Отмена» both call resetState, and the
 * action buttons call the view model or a RefreshTrigger built from the current state.
 */
package screens

import account.AccountDeletionUiState
import account.AccountDeletionViewModel
import account.DeletionStep
import account.RefreshTrigger
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.mapping2.UserRole
import app.session.SessionManager
import app.ui3.AppText
import app.ui3.LocalAppColors
import app.ui3.TextStyles
import app.ui3.errorMessage
import app.ui3.labelledButton
import app.ui3.labelledTextField
import app.ui3.linkText
import com.welnomex.mobile.feature.menu.data.DeletionPreview
import org.koin.compose.koinInject

/** The account deletion dialog: the preview of what goes, the password that confirms it, or the request to support. */
object DeletionScreensHolder {

    /**
     * The dialog appears only when neither the caller's state passed here nor the state
     * SessionScreen collects is CLOSED.
     */
    @Composable
    fun AccountDeletionDialog(state: AccountDeletionUiState, viewModel: AccountDeletionViewModel) {
        if (state.step == DeletionStep.CLOSED) return
        // The role is null when there is no current user, and PreviewText then decides the
        // company-wide wording from the preview's scope alone.
        SessionScreen(koinInject<SessionManager>().currentUser.value?.role, viewModel)
    }

    /** The deletion dialog over the view model's state, for the user's [role]; nothing while it is closed. */
    @Composable
    fun SessionScreen(role: UserRole?, viewModel: AccountDeletionViewModel) {
        // This collected uiState, not the caller's state parameter, drives everything rendered
        // below.
        val state by viewModel.uiState.collectAsStateWithLifecycle()
        if (state.step == DeletionStep.CLOSED) return
        // Dismissing by back or an outside tap resets the state, just as «Отмена» does through
        // onDone.
        Dialog(onDismissRequest = { viewModel.resetState() }) {
            DeletionRequestContent(state, viewModel, role) { viewModel.resetState() }
        }
    }

    /** The deletion's failure, with the request to support instead. */
    @Composable
    fun ErrorContent(error: String?, viewModel: AccountDeletionViewModel) {
        error?.let { errorMessage(it) }
        labelledButton("Написать в поддержку", viewModel::useSupportTicket, Modifier.padding(top = 16.dp))
    }

    /** «Продолжить» to the password, unless a deletion request is pending already. */
    @Composable
    fun PendingDeletionContent(preview: DeletionPreview?, viewModel: AccountDeletionViewModel) {
        // The button also shows when the preview is null. With a pending request the step offers
        // only «Отмена», and PreviewText says the request was already sent.
        if (preview?.pendingRequest == null) {
            labelledButton("Продолжить", viewModel::confirmPreview, Modifier.padding(top = 16.dp))
        }
    }

    @Composable
    fun DeletionRequestContent(
        state: AccountDeletionUiState,
        viewModel: AccountDeletionViewModel,
        role: UserRole?,
        onDone: () -> Unit,
    ) {
        Column(Modifier.fillMaxWidth().background(LocalAppColors.current.background, RectangleShape).padding(20.dp)) {
            AppText("Удаление аккаунта", TextStyles.titleLarge, Modifier.padding(bottom = 12.dp))
            when (state.step) {
                DeletionStep.LOADING -> AppText("Загружаем сведения…", TextStyles.bodyMedium)
                DeletionStep.PREVIEW -> {
                    state.preview?.let { PreviewText(it, role) }
                    state.error?.let { errorMessage(it) }
                    PendingDeletionContent(state.preview, viewModel)
                }
                DeletionStep.READY -> {
                    state.preview?.let { PreviewText(it, role) }
                    labelledTextField(
                        state.password, viewModel::onPasswordChange, "Пароль", KeyboardType.Password, ImeAction.Done,
                        Modifier.padding(top = 12.dp), isPassword = true, onClick = RefreshTrigger(state, viewModel, 0)::invoke,
                    )
                    state.error?.let { errorMessage(it) }
                    // isSubmittable enables the button and busy is passed along. The password
                    // field's onClick above invokes a RefreshTrigger built with the same
                    // arguments.
                    labelledButton(
                        "Удалить аккаунт", RefreshTrigger(state, viewModel, 0)::invoke, Modifier.padding(top = 16.dp),
                        state.isSubmittable, state.busy,
                    )
                }
                DeletionStep.UNAVAILABLE -> ErrorContent(state.error, viewModel)
                DeletionStep.LEGACY -> {
                    AppText("Запрос на удаление уйдёт в поддержку обращением. После отправки вы выйдете из аккаунта", TextStyles.bodyMedium)
                    state.error?.let { errorMessage(it) }
                    labelledButton(
                        "Отправить запрос", RefreshTrigger(state, viewModel, 0)::invoke, Modifier.padding(top = 16.dp),
                        state.isSubmittable, state.busy,
                    )
                }
                // SessionScreen returns before rendering a CLOSED state, so this branch only keeps
                // the when exhaustive.
                DeletionStep.CLOSED -> Unit
            }
            // «Отмена» is shown on every step, including while loading.
            linkText("Отмена", onDone, Modifier.padding(top = 8.dp))
        }
    }

    @Composable
    private fun PreviewText(preview: DeletionPreview, role: UserRole?) {
        // && binds tighter than ||, so everything goes when scope is "COMPANY", or for a company
        // owner with no other active users. An owner with 2 other active users under a different
        // scope sees only their own account removed.
        val whole = preview.scope == "COMPANY" || role == UserRole.COMPANY_OWNER && preview.otherActiveUsersCount == 0
        val what = if (whole) {
            "Будут удалены компания «${preview.companyName}» и все её данные"
        } else {
            "Будет удалена ваша учётная запись в компании «${preview.companyName}»"
        }
        AppText(what, TextStyles.bodyMedium)
        // The owner case needs zero other users, so this count can only appear through the
        // "COMPANY" scope. For example, 3 others prints «…: 3».
        if (whole && preview.otherActiveUsersCount > 0) {
            AppText("Доступ потеряют ещё сотрудники: ${preview.otherActiveUsersCount}", TextStyles.bodyMedium, Modifier.padding(top = 6.dp))
        }
        // paidUntil is shown in its plain string form, with no formatting.
        preview.paidUntil?.let { AppText("Оплачено до $it", TextStyles.bodyMedium, Modifier.padding(top = 6.dp)) }
        AppText("Удаление займёт до ${preview.completionWorkingDays} рабочих дней", TextStyles.bodyMedium, Modifier.padding(top = 6.dp))
        // This notice pairs with PendingDeletionContent hiding «Продолжить» in the PREVIEW step.
        preview.pendingRequest?.let { AppText("Запрос на удаление уже отправлен", TextStyles.bodyMedium, Modifier.padding(top = 6.dp)) }
    }
}
