/*
 * Plugs a SessionManager into Ktor's bearer auth provider as the Auth install block, so the tokens
 * come from the session.
 */
package api.result

import app.session.SessionManager
import io.ktor.client.plugins.auth.AuthConfig
import io.ktor.client.plugins.auth.providers.bearer

/** Install auth-блок: bearer-токены и их обновление через сессию. */
internal class AuthConfigurer(
    private val session: SessionManager,
) : (AuthConfig) -> Unit {
    override fun invoke(auth: AuthConfig) {
        auth.bearer {
            loadTokens { session.bearerTokens() }
            refreshTokens {
                // Refreshing is handed to TokenRefresher along with the same session object.
                TokenRefresher.refreshBearerTokens(this, session)
            }
        }
    }
}
