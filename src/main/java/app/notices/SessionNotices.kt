package app.notices

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.legal.AuthApiClient
import app.legal2.CompanyLegalViewModel
import app.mapping2.UserRole
import app.session.SessionManager
import app.ui3.AppText
import app.ui3.LocalAppColors
import app.ui3.TextStyles
import app.ui3.errorMessage
import app.ui3.labelledButton
import app.ui3.linkText
import app.ui3.tonalButton
import app.ui3.toggleSwitch
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel

/**
 * Notices over the signed-in app: when the company's legal documents have a new edition, its owner
 * reads and accepts them before going on, or leaves the account.
 */
@Composable
fun SessionNotices(sessionManager: SessionManager, authApi: AuthApiClient) {
    val user by sessionManager.currentUser.collectAsStateWithLifecycle()
    // Only the owner accepts the company's documents; the others are not asked.
    if (user?.role != UserRole.COMPANY_OWNER) return
    val viewModel: CompanyLegalViewModel = koinViewModel()
    LaunchedEffect(user?.id) {
        viewModel.setOwner(true)
        viewModel.reload()
    }
    val state by viewModel.state.collectAsStateWithLifecycle()
    val legal = state.legal ?: return
    if (!legal.required || legal.acceptedAt != null) return

    val scope = rememberCoroutineScope()
    val uriHandler = LocalUriHandler.current
    val colors = LocalAppColors.current
    Dialog(onDismissRequest = {}, properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)) {
        Column(
            Modifier.widthIn(max = 520.dp).fillMaxWidth().background(colors.paper, RectangleShape)
                .border(1.dp, colors.line, RectangleShape).padding(20.dp),
            Arrangement.spacedBy(10.dp),
        ) {
            AppText("Документы компании обновились", TextStyles.titleLarge)
            AppText("Ознакомьтесь с новой редакцией и подтвердите согласие, чтобы продолжить работу", TextStyles.bodyMedium)
            legal.documents.forEach { document -> linkText(document.title, { uriHandler.openUri(document.link) }) }
            Row(Modifier.toggleable(state.checked, onValueChange = viewModel::onCheckedChange), verticalAlignment = Alignment.CenterVertically) {
                toggleSwitch(state.checked, viewModel::onCheckedChange)
                AppText("Я ознакомился с документами и принимаю их", TextStyles.bodyMedium, Modifier.padding(start = 10.dp))
            }
            if (!state.checked) AppText("Отметьте согласие, чтобы продолжить", TextStyles.headlineSmall, color = colors.graphite)
            state.error?.let { errorMessage(it) }
            labelledButton("Принять и продолжить", viewModel::accept, enabled = state.canSubmit, isSelf = state.saving)
            tonalButton("Выйти", { scope.launch { sessionManager.logout(authApi) } }, enabled = !state.saving)
        }
    }
}
