package app.navigation3

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import app.legal.AuthApiClient
import app.session.SessionManager
import app.session.SessionOutcome
import app.ui3.contentWidth

/** The routed screens between the title bar and the tab bar; the system back goes the same way as the title bar's. */
@Composable
fun ColumnScope.MainNavHost(navController: NavHostController, frame: FrameChrome, onBack: () -> Unit) {
    val entry by navController.currentBackStackEntryAsState()
    BackHandler(enabled = entry != null && navController.previousBackStackEntry != null, onBack = onBack)
    NavRoutes.showNavHost(navController, frame.tabs, Modifier.weight(1f).then(contentWidth()))
}

/**
 * While the saved login is restored: progress, or after a failed restore the reason with retry and
 * sign-out ([SessionOutcome.Checking] is the unreadable device storage).
 */
@Composable
fun SessionStatusScreen(state: SessionOutcome, sessionManager: SessionManager, authApi: AuthApiClient) {
    RestoreLoginScreen(
        recoveryEnabled = state != SessionOutcome.Loading,
        session = sessionManager,
        remote = authApi,
        keystoreCorrupted = state == SessionOutcome.Checking,
    )
}
