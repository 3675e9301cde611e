package api.result

import app.session.SessionManager
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import app.actions.AppConfigLambda

/** Install-блок HttpClient: JSON, таймауты, bearer-авторизация, атрибут сессии и базовый URL. */
internal class ClientConfigurer(
    private val config: ApiConfig,
    private val session: SessionManager,
) : (HttpClientConfig<*>) -> Unit {
    override fun invoke(block: HttpClientConfig<*>) {
        // Non-2xx responses are thrown as ResponseException subclasses instead of being returned.
        block.expectSuccess = true
        block.install(ContentNegotiation) {
            AppConfigLambda(11).invoke(this)
        }
        // Requests take at most 30 s, connecting at most 15 s (app/actions/AppConfigLambda 12).
        block.install(HttpTimeout) { AppConfigLambda(12).invoke(this) }
        block.install(Auth, AuthConfigurer(session))
        block.defaultRequest {
            // Атрибут сессии ставится, только если запрос не задал свой.
            if (!attributes.contains(TokenRefresher.sessionEpochKey)) {
                attributes.put(TokenRefresher.sessionEpochKey, session.requestAttribute)
            }
            // Relative request URLs resolve against this base.
            url(config.baseUrl)
        }
    }
}
