package app.actions

import com.welnomex.mobile.feature.catalog.data.SyncCatalogResponse
import com.welnomex.mobile.feature.catalog.data.SyncStatusResponse

/** Состояние синхронизации каталога. */
data class CatalogSyncUiState(
    val status: SyncStatusResponse? = null,
    val summary: SyncCatalogResponse? = null,
    val syncing: Boolean = false,
    val applyingId: String? = null,
    val problem: String? = null
)
