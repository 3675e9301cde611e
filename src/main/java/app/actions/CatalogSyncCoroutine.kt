package app.actions

import api.result.FailedResult
import api.result.Success
import app.catalog.remote.CatalogFetcher
import app.catalog.remote.syncMaterials
import app.catalog.remote.syncStatus
import api.result.runSuspendCatching
import kotlinx.coroutines.flow.update

// Suspend bodies of the catalog screen's background work: the hardware sets for the hardware
// editor, the sync status and the sync itself.
internal class CatalogSyncCoroutine(
    private val owner: CatalogViewModel,
) {
    suspend fun loadHardwareSets() {
        // A failed request counts as an empty list, so the editor's sets are cleared rather than
        // kept.
        val response = (runSuspendCatching { CatalogFetcher(owner.reader).sets() } as? Success)?.value
        val sets = response?.data ?: emptyList()
        owner._uiState.update { state ->
            val current = state.editor as? Hardware ?: return@update state
            state.copy(
                editor = current.copy(
                    sets = sets,
                ),
            )
        }
    }

    suspend fun loadSyncStatus() {
        val result = syncStatus(owner.writer)
        // Only a status that reports updates is kept.
        val status = (result as? Success)?.value?.takeIf { it.hasUpdates }
        owner.syncStateFlow.update { state ->
            state.copy(
                status = status,
            )
        }
    }

    suspend fun syncCatalog() {
        when (val result = syncMaterials(owner.writer)) {
            is Success -> {
                // Assigns a fresh state instead of copying, so every other field takes its
                // constructor default.
                owner.syncStateFlow.value = CatalogSyncUiState(
                    summary = result.value,
                )
                owner.tabIndexFlow.update { it + 1 }
            }
            is FailedResult -> {
                // Copying keeps summary and status from before the failure.
                owner.syncStateFlow.update {
                    it.copy(
                        syncing = false,
                        problem = ErrorMessages.messageFor(result.failure),
                    )
                }
            }
        }
    }
}
