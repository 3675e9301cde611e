/*
 * Loads every system for the search screen and filters it by the typed text. refresh sets the list
 * to loading, clears the error and hands the fetch to PelvaBexLoader.loadSystems. fetchSystems
 * supplies the readiness references, and when they fail it sets the error text and returns null.
 * The full list is kept in allSystems. applyFilter publishes the part of that list matching the
 * query, by name or manufacturer, into itemsState.
 */
package app.pelvabex.ui

import app.remnants.RemnantActionAdapter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.result.FailedResult
import api.result.Success
import app.order.ApiClient
import app.order.Loading
import pelvabex.api.ApiClientHolder
import pelvabex.api.getReferencePelvaBex
import app.lanvitix.LanviTixRow
import com.welnomex.mobile.feature.pelvabex.data.ReferenceLanviTix
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SystemSearchViewModel(
    internal val api: ApiClientHolder,
    scope: CoroutineScope? = null,
) : ViewModel() {
    /**
     * Tests can pass their own scope; otherwise the coroutines run in viewModelScope.
     */
    private val scope: CoroutineScope = scope ?: viewModelScope

    internal val queryState = MutableStateFlow("")
    val query: StateFlow<String> = queryState.asStateFlow()

    /**
     * applyFilter reads this list, so it has to be filled before filtering shows anything.
     */
    internal var allSystems: List<LanviTixRow> = emptyList()
    internal val itemsState = MutableStateFlow<ApiClient<LanviTixRow>>(Loading)
    val items: StateFlow<ApiClient<LanviTixRow>> = itemsState.asStateFlow()

    private val errorState = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = errorState.asStateFlow()

    init {
        refresh()
    }

    /** The readiness references of every system, or null (with the error text set) when they failed. */
    internal suspend fun fetchSystems(): List<ReferenceLanviTix>? {
        val result = api.getReferencePelvaBex()
        return when (result) {
            is Success -> result.value.data
            is FailedResult -> {
                // On failure the error text is set and the rows are built without readiness.
                errorState.value =
                    "Не удалось проверить готовность систем к расчёту. Откройте систему, чтобы проверить её отдельно"
                null
            }
        }
    }

    internal fun applyFilter() {
        // Surrounding spaces are ignored, so "  abc " matches any name containing "ABC" in any
        // case.
        val typed = queryState.value.trim()
        val visible =
            if (typed.isEmpty()) allSystems else allSystems.filter {
                it.name.contains(typed, ignoreCase = true) ||
                (it.manufacturer?.contains(typed, ignoreCase = true) == true)
            }
        itemsState.value = ApiClient.toResult(visible)
    }

    /** The search field's text; the list is filtered as it is typed. */
    fun onQueryChange(text: String) {
        RemnantActionAdapter(5, this).invoke(text)
    }

    fun refresh() {
        // The error is cleared on each refresh, so an old failure message does not stay over a new
        // load.
        itemsState.value = Loading
        errorState.value = null
        scope.launch { PelvaBexLoader.loadSystems(this@SystemSearchViewModel) }
    }
}
