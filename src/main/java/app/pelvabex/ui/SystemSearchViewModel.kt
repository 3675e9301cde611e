package app.pelvabex.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.result.FailedResult
import api.result.Success
import app.order.ApiClient
import app.order.EmptyList
import app.production.api.ApiClientHolder
import app.lanvitix.LanviTixRow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SystemSearchViewModel(
    private val api: ApiClientHolder,
    scope: CoroutineScope? = null,
) : ViewModel() {
    private val scope: CoroutineScope = scope ?: viewModelScope

    private val queryState = MutableStateFlow("")
    val query: StateFlow<String> = queryState.asStateFlow()

    private var allSystems: List<LanviTixRow> = emptyList()
    private val itemsState = MutableStateFlow<List<LanviTixRow>>(EmptyList)
    val items: StateFlow<List<LanviTixRow>> = itemsState.asStateFlow()

    private val errorState = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = errorState.asStateFlow()

    init {
        refresh()
    }

    private suspend fun loadSystems(): List<LanviTixRow>? {
        val result = api.getReferencePelvaBex()
        return when (result) {
            is Success -> result.value.systems
            is FailedResult -> {
                // On failure the error text is set and the caller falls back to an empty list.
                errorState.value =
                    "Не удалось проверить готовность систем к расчёту. Откройте систему, чтобы проверить её отдельно"
                null
            }
        }
    }

    private fun applyFilter() {
        // The query is trimmed; a blank query shows every system.
        val typed = queryState.value.trim()
        val visible =
            if (typed.isEmpty()) allSystems else allSystems.filter {
                // Matching ignores case. A system with a null manufacturer can match only by name.
                it.name.contains(typed, ignoreCase = true) ||
                (it.manufacturer?.contains(typed, ignoreCase = true) == true)
            }
        itemsState.value = ApiClient.toResult(visible)
    }

    fun refresh() {
        // The list and error are cleared first, so stale results never show while the reload runs.
        itemsState.value = EmptyList
        errorState.value = null
        scope.launch {
            allSystems = loadSystems().orEmpty()
            applyFilter()
        }
    }
}
