/*
 * Sends the given [UpdateTenantSettingsRequest] as a JSON PATCH to the tenant settings endpoint
 * through the shared authenticated client, then decodes the reply as a [TenantSettingsResponse].
 */
package app.network

import com.welnomex.mobile.feature.settings.data.TenantSettingsResponse
import com.welnomex.mobile.feature.settings.data.UpdateTenantSettingsRequest
import io.ktor.client.call.body
import io.ktor.client.request.patch
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

/** PATCHes the tenant settings as JSON and returns the settings from the response. */
class UpdateTenantSettingsLambda(val api: ApiClient, val request: UpdateTenantSettingsRequest) :
    suspend () -> TenantSettingsResponse {
    override suspend fun invoke(): TenantSettingsResponse {
        val client = api.http.client
        return client.patch("/api/v1/tenant/settings") {
            // The JSON content type is set before setBody so that the request object is encoded as
            // JSON.
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body<TenantSettingsResponse>()
    }
}
