package app.notices

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.legal.AuthApiClient
import app.legal2.CompanyLegalViewModel
import app.mapping2.UserRole
import app.session.SessionManager
import app.shared.ComposeHelpers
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
    Dialog(onDismissRequest = {}, properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)) {
        val toggle = { viewModel.onCheckedChange(!state.checked) }
        ComposeHelpers.DocumentsStateContent(state, { uriHandler.openUri(it) }, toggle, toggle, viewModel::accept) {
            scope.launch { sessionManager.logout(authApi) }
        }
    }
}
