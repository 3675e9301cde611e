package app.actions

import app.catalog.remote.CatalogApi
import app.catalog.remote.deleteMaterial
import com.welnomex.mobile.feature.catalog.data.MaterialListItem

// Runs one of the material endpoints for [item]; [caseIndex] selects which one.
class MaterialActionCoroutine(
    private val item: MaterialListItem,
    private val caseIndex: Int,
) : suspend (CatalogApi) -> Any? {
    override suspend fun invoke(api: CatalogApi): Any? {
        // Index 0 clones, 1 hides and 2 unhides; any other value, negatives included, deletes
        // the material by its own path.
        return when (caseIndex) {
            0 -> api.post("/api/v1/materials/${item.id}/clone", null)
            1 -> api.post("/api/v1/materials/${item.id}/hide", null)
            2 -> api.post("/api/v1/materials/${item.id}/unhide", null)
            else -> deleteMaterial(api, "/api/v1/materials/${item.id}")
        }
    }
}
