package app.tenant

import api.result.AuthedHttpClient
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.core.tenant.TenantSettingsResponse
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.Json

/**
 * The tenant's currency, read once from the tenant settings and kept until the session ends
 * (the session's cache clearer drops [cached] and bumps [generation]).
 */
class TenantCurrencyProvider(val client: AuthedHttpClient) {
    @Volatile
    var cached: CurrencyMeta? = null

    @Volatile
    var generation: Int = 0

    /** The cached currency, or `GET /api/v1/tenant/settings`; a failed request throws. */
    suspend fun current(): CurrencyMeta {
        cached?.let { return it }
        val started = generation
        // Only the currency is read out of the whole settings object.
        val body = client.client.get("/api/v1/tenant/settings").bodyAsText()
        val meta = json.decodeFromString(TenantSettingsResponse.serializer(), body).currencyMeta
        // A clear that happened while the request ran wins: the answer belongs to the old session.
        if (generation == started) cached = meta
        return meta
    }

    private companion object {
        val json = Json { ignoreUnknownKeys = true }
    }
}
