/*
 * Draws the screen shown while a saved login is restored: a centred logo, the title and one status
 * message chosen from two flags. RestoreLoginScreen runs ScreenSetup, applies AppTheme and hands
 * its arguments to RestoreLoginContent. The retry and sign-out buttons each launch a
 * CoroutineAction on a scope owned by this composition.
 */
package app.navigation3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui3.AppLogo
import app.ui3.AppText
import app.ui3.AppTheme
import app.ui3.AppTypography
import app.ui3.LocalAppColors
import app.ui3.PrimaryButton
import app.ui3.ScreenSetup
import app.ui3.SecondaryButton
import kotlinx.coroutines.launch
import app.legal.AuthApiClient
import app.session.SessionManager

val DefaultBarHeight = 56.dp

/**
 * Shows progress while a saved login is restored; once restoring has failed
 * ([recoveryEnabled]) shows the reason and offers retry and sign-out.
 */
@Composable
fun RestoreLoginContent(
    recoveryEnabled: Boolean,
    keystoreCorrupted: Boolean,
    session: SessionManager,
    remote: AuthApiClient
) {
    // Tied to this composable, so a retry or sign-out job still running is cancelled when the
    // content leaves composition.
    val scope = rememberCoroutineScope()
    val colors = LocalAppColors.current
    Column(
        modifier = Modifier.fillMaxSize().background(colors.background).padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AppLogo(Modifier.padding(bottom = 20.dp))
        AppText("Brightpad", AppTypography.title)
        // While recovery is off only the progress text shows; once it is on, a corrupted keystore
        // takes priority over the network message. For example, recoveryEnabled=true with
        // keystoreCorrupted=false gives the no-connection text.
        AppText(
            text = if (!recoveryEnabled) {
                "Восстанавливаем вход…"
            } else if (keystoreCorrupted) {
                "Не удалось открыть защищённое хранилище устройства. Перезапустите приложение."
            } else {
                "Нет связи. Сохранённый вход не потерян — проверьте интернет и повторите."
            },
            style = AppTypography.body,
            modifier = Modifier.padding(top = 8.dp, bottom = 28.dp),
            color = colors.textSecondary,
            textAlign = TextAlign.Center
        )
        // No buttons appear until recovery is enabled; sign-out is offered in both failure cases.
        if (recoveryEnabled) {
            // Retrying cannot help when the keystore itself is broken
            if (!keystoreCorrupted) {
                // Kind 0 makes CoroutineAction call session.restore(remote).
                PrimaryButton("Повторить", onClick = { scope.launch(block = CoroutineAction(session, remote, 0)) })
            }
            // Kind 1, like any non-zero kind, makes CoroutineAction call session.logout(remote,
            // null).
            SecondaryButton(
                "Выйти",
                onClick = { scope.launch(block = CoroutineAction(session, remote, 1)) },
                modifier = Modifier.padding(top = 16.dp)
            )
        }
    }
}

/**
 * keystoreCorrupted comes last here but is passed second to RestoreLoginContent, so keep the
 * argument order straight when editing either signature.
 */
@Composable
fun RestoreLoginScreen(
    recoveryEnabled: Boolean,
    session: SessionManager,
    remote: AuthApiClient,
    keystoreCorrupted: Boolean
) {
    ScreenSetup()
    AppTheme(true) {
        RestoreLoginContent(recoveryEnabled, keystoreCorrupted, session, remote)
    }
}
