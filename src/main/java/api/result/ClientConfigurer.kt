package api.result

import app.session.SessionManager
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/** Install-блок HttpClient: JSON, таймауты, bearer-авторизация, атрибут сессии и базовый URL. */
internal class ClientConfigurer(
    private val config: ApiConfig,
    private val session: SessionManager,
) : (HttpClientConfig<*>) -> Unit {
    override fun invoke(block: HttpClientConfig<*>) {
        // Non-2xx responses are thrown as ResponseException subclasses instead of being returned.
        block.expectSuccess = true
        block.install(ContentNegotiation) {
            // The app's JSON (app/actions/AppConfigLambda cases 11 and 13): unknown keys are skipped, nulls left out.
            json(Json { ignoreUnknownKeys = true; explicitNulls = false })
        }
        // No limits are set here, so only requests that set their own timeout get one.
        block.install(HttpTimeout)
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
