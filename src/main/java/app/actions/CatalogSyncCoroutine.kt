package app.actions

import api.result.FailedResult
import api.result.Success
import app.errors.ApiError
import kotlinx.coroutines.flow.update

private class CatalogSyncCoroutine(
    private val owner: CatalogViewModel,
) {
    suspend fun loadHardwareSets() {
        // A failed request counts as an empty list, so the editor's sets are cleared rather than
        // kept.
        val response = (owner.reader.getHardwareSets() as? Success)?.value
        val sets = response?.data ?: emptyList()
        owner.uiStateFlow.update { state ->
            val current = state.editor as? HardwareDraft ?: return@update state
            state.copy(
                editor = current.copy(
                    hardwareSets = sets.map { it.id to it.name },
                ),
            )
        }
    }

    suspend fun loadSyncStatus() {
        val result = owner.writer.getSyncStatus()
        // Only a status that reports updates is kept.
        val status = (result as? Success)?.value?.takeIf { it.hasUpdates }
        owner.syncStateFlow.update { state ->
            state.copy(
                availableUpdate = status,
            )
        }
    }

    suspend fun syncCatalog() {
        when (val result = owner.writer.syncCatalog()) {
            is Success -> {
                // Assigns a fresh state instead of copying, so every other field takes its
                // constructor default.
                owner.syncStateFlow.value = CatalogSyncUiState(
                    lastSyncSummary = result.value,
                )
                owner.tabIndexFlow.update { it + 1 }
            }
            is FailedResult -> {
                // Copying keeps lastSyncSummary and availableUpdate from before the failure.
                owner.syncStateFlow.update {
                    it.copy(
                        isSyncing = false,
                        errorMessage = ApiError.messageFor(result.error),
                    )
                }
            }
        }
    }
}
