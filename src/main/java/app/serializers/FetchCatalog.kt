/*
 * Fetches one of four catalog lists chosen by a numeric kind, each from its own GET path with its
 * own response type. The result is returned as Any, so callers must cast it according to the kind
 * they passed.
 */
package app.serializers

import com.welnomex.mobile.feature.calculations.data.ColorsListResponse
import com.welnomex.mobile.feature.calculations.data.LayoutPresetsResponse
import com.welnomex.mobile.feature.calculations.data.PelvaBexListResponse
import com.welnomex.mobile.feature.pelvabex.data.ReferencePelvaBexResponse
import io.ktor.client.call.body
import io.ktor.client.request.get

// kind: 0 colors, 1 layout presets, 2 profile systems, anything else reference profile systems
suspend fun CalculationsClient.fetchCatalog(kind: Int): Any = when (kind) {
    // Each branch decodes the body into the type for its kind.
    0 -> http.client.get("/api/v1/colors").body<ColorsListResponse>()
    1 -> http.client.get("/api/v1/calculations/layout-presets").body<LayoutPresetsResponse>()
    2 -> http.client.get("/api/v1/profile-systems").body<PelvaBexListResponse>()
    else -> http.client.get("/api/v1/references/profile-systems").body<ReferencePelvaBexResponse>()
}
