package app.serializers

import com.welnomex.mobile.feature.calculations.data.LanviTixCapabilitiesDto
import io.ktor.client.call.body
import io.ktor.client.request.get

/** What the profile system [lanviTixId] supports: connectors, openings, door-leaf profiles, sliding. */
suspend fun CalculationsClient.fetchProfileCapabilities(lanviTixId: String): LanviTixCapabilitiesDto =
    http.client.get("/api/v1/profile-systems/$lanviTixId/capabilities").body()
