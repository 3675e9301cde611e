package app.remnants

import app.reports.ActionDispatcher
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.result.AuthFailure
import api.result.FailedResult
import api.result.NetworkFailure
import api.result.ServerFailure
import api.result.Success
import app.order.ApiClient
import app.order.ContentState
import app.order.EmptyMembers
import app.order.ErrorState
import app.platform.Platform
import app.platform.PlatformConstants
import com.welnomex.mobile.feature.inventory.data.StockMovement
import inventory.api.InventoryApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

// View-model of the stock-movement history: owns the list state with page-by-page
// loading, the operation filter and the error message.
class StockMovementViewModel(
    private val api: InventoryApi,
    scope: CoroutineScope? = null,
) : ViewModel() {

    /**
     * Falls back to viewModelScope when no scope is passed.
     */
    internal val scope = scope ?: viewModelScope

    private val _state = MutableStateFlow(
        MovementsUiState(
            kind = null,
            rows = EmptyMembers,
            total = 0,
            loaded = 0,
            loadingMore = false,
            errorMessage = null,
        ),
    )
    val uiState: StateFlow<MovementsUiState> = _state.asStateFlow()

    /** [uiState] under the name the list's footer reads. */
    val state: StateFlow<MovementsUiState> get() = uiState

    // Next page to request.
    private var page = 2

    // Bumped on every first-page reload, so a next page requested before it is dropped.
    private var listGeneration = 0

    init {
        this.scope.launch { refreshFirstPage() }
    }

    /** The next page, unless one is loading, none has come yet or all are in ([ActionDispatcher] case 24). */
    fun loadMore() {
        ActionDispatcher(0, this, StockMovementViewModel::class.java, "loadMore", "loadMore()V", 0, 24).invoke()
    }

    /** Shows only the movements of [kind] (null: all kinds) from the first page. */
    fun onKindChange(kind: String?) {
        _state.value = _state.value.copy(kind = kind)
        refresh()
    }

    fun refresh() {
        scope.launch { refreshFirstPage() }
    }

    fun retry() {
        scope.launch { refreshFirstPage() }
    }

    // Refetch the first page from scratch.
    internal suspend fun refreshFirstPage() {
        // Page 1 is requested below, so the next loadMore asks for page 2. Rows are cleared first
        // so old rows are never merged into the new list.
        listGeneration++
        page = 2
        _state.value =
            _state.value.copy(rows = EmptyMembers, loaded = 0, errorMessage = null)
        when (val result = api.listMovements(page = 1, operation = _state.value.kind)) {
            is Success -> {
                val response = result.value
                onPageLoaded(response.total, response.page, response.data)
            }
            is FailedResult -> {
                // A failed first page replaces the list with the error state, while a failed next
                // page keeps the rows and only sets errorMessage.
                val failure = result.failure
                _state.value = _state.value.copy(
                    rows = ErrorState(failure),
                    total = 0,
                    loaded = 0,
                )
            }
        }
    }

    // Load the next page. Deduplicates by id against the rows already on screen,
    // so a row that shifted between pages is not shown twice.
    internal suspend fun fetchNextPage() {
        _state.value = _state.value.copy(loadingMore = true, errorMessage = null)
        val startedIn = listGeneration
        api.listMovements(page = page, operation = _state.value.kind).fold(
            onSuccess = { response ->
                if (startedIn != listGeneration) return@fold
                val shown = (_state.value.rows as? ContentState<StockMovement>)?.items ?: emptyList()
                val next = response.data
                val shownIds = shown.mapTo(LinkedHashSet()) { it.id }
                val merged = shown + next.filter { it.id !in shownIds }
                onPageLoaded(response.total, response.page, merged)
            },
            onFailure = { failure ->
                if (startedIn != listGeneration) return@fold
                _state.value = _state.value.copy(
                    errorMessage = when (failure) {
                        is NetworkFailure -> "Нет связи. Проверьте интернет и повторите"
                        is AuthFailure ->
                            "Не удалось подтвердить вход. Проверьте связь и повторите"
                        is ServerFailure -> when {
                            // Checked before the 403 branch, so this plan message wins even when
                            // the status is 403; iOS gets text that names no plan.
                            failure.code == "FEATURE_NOT_IN_PLAN" ->
                                if (PlatformConstants.platform == Platform.IOS)
                                    "Раздел недоступен для вашей компании"
                                else "Склад входит в тариф Бизнес. Раздел откроется после перехода"
                            failure.statusCode == 403 -> "Склад закрыт для вашей роли"
                            else -> "Не удалось загрузить склад. Попробуйте ещё раз"
                        }
                    },
                )
            },
        )
        // Runs after both outcomes, so loadingMore is always reset.
        _state.value = _state.value.copy(loadingMore = false)
    }

    private fun onPageLoaded(total: Int, pageNumber: Int, rows: List<StockMovement>) {
        // The server-reported page number sets the next request, not a local counter: a page 3
        // response makes the next call ask for page 4.
        page = pageNumber + 1
        _state.value = _state.value.copy(
            rows = ApiClient.toResult(rows),
            total = total,
            loaded = rows.size,
            errorMessage = null,
        )
    }
}
