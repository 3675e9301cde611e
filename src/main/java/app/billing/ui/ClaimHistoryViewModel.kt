/*
 * Loads the user's payment claims page by page into one state flow. loadFirstPage resets the state
 * and replaces the list, and loadMore appends the next page. Both go through loadClaims, which
 * stores the next page number and recomputes hasMore from the server's page, size and total. A
 * first-page failure fills the failure field and leaves the list empty, while an append failure
 * keeps the list and sets a Russian message in moreError. The role check made at construction
 * blocks every load for users who cannot pay.
 */
package app.billing.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiClient
import api.result.AuthFailure
import api.result.NetworkFailure
import api.result.ServerFailure
import api.result.runSuspendCatching
import app.mapping2.UserRole
import app.session.SessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Paginated payment-claim list for the payment card.
 *
 * Only company owners and sales managers can pay; other roles see an empty state ([canPay] false).
 */
class ClaimHistoryViewModel(
    private val api: ApiClient,
    session: SessionManager,
    scope: CoroutineScope? = null,
) : ViewModel() {

    /**
     * An injected scope replaces viewModelScope, so loads launched there are not cancelled when
     * this ViewModel is cleared.
     */
    private val scope = scope ?: viewModelScope

    /**
     * Read once at construction, so a later session change does not alter canPay.
     */
    private val currentUser =
        session.lastSession.
        value

    private val canPay =
        currentUser?.role == UserRole.COMPANY_OWNER ||
            currentUser?.role == UserRole.SALES_MANAGER

    /**
     * isLoading starts equal to canPay, so the first state already shows loading exactly when init
     * is about to launch a load.
     */
    private val state = MutableStateFlow(
        ClaimHistoryUiState(
            canPay = canPay,
            isLoading = canPay,
            isLoadingMore = false,
            failure = null,
            moreError = null,
            claims = emptyList(),
            loaded = false,
            total = 0,
            hasMore = false,
        ),
    )
    val stateFlow: StateFlow<ClaimHistoryUiState> = state.asStateFlow()

    /**
     * Next page to request. loadClaims sets it to the server's returned page plus one rather than
     * counting locally, and loadFirstPage resets it to 0.
     */
    private var page = 0

    private var loadJob: Job? = null

    init {
        if (canPay) loadFirstPage()
    }

    /** Reloads the first page; no-op when not [canPay]. */
    fun loadFirstPage() {
        if (!canPay) return
        page = 0
        state.update {
            it.copy(
                isLoading = true,
                isLoadingMore = false,
                failure = null,
                moreError = null,
                claims = emptyList(),
                loaded = false,
                hasMore = false,
            )
        }
        // Earlier loads are cancelled, so a slower earlier response does not overwrite this one.
        loadJob?.cancel()
        loadJob = scope.launch {
            loadClaims(page = 0, append = false)
        }
    }

    /** Loads the next page under the shown claims; nothing while a load runs or when every claim is shown. */
    fun loadMore() {
        val current = state.value
        // The two loading checks keep page requests from overlapping, and hasMore false stops
        // requests past the last page.
        if (!canPay || current.isLoading || current.isLoadingMore || !current.hasMore) return
        state.update { it.copy(isLoadingMore = true, moreError = null) }
        // Stored in loadJob so that a loadFirstPage started meanwhile cancels this append.
        loadJob = scope.launch { loadClaims(page = page, append = true) }
    }

    /**
     * append chooses between merging into the shown list and replacing it, and also decides which
     * error field a failure fills.
     */
    private suspend fun loadClaims(page: Int, append: Boolean) {
        runSuspendCatching {
            api.payments().listMyClaims(
                page = page,
            )
        }.fold(
            onSuccess = { owned ->
                this.page = owned.page + 1
                state.update {
                    // Appended items whose id is already shown are dropped. hasMore compares the
                    // items seen through this page with the total. With size 20 and total 45, page
                    // 0 gives 20<45 and page 1 gives 40<45, but page 2 with 5 items gives 45, so
                    // paging stops. An empty page or size 0 also stops it.
                    it.copy(
                        isLoading = false,
                        isLoadingMore = false,
                        failure = null,
                        moreError = null,
                        claims = if (append) it.claims + owned.items.filterNot { o ->
                            it.claims.any { c -> c.id == o.id }
                        } else owned.items,
                        loaded = true,
                        total = owned.total,
                        hasMore = owned.items.isNotEmpty() && owned.size > 0 &&
                            owned.page.toLong() * owned.size + owned.items.size < owned.total,
                    )
                }
            },
            onFailure = { failure ->
                if (append) {
                    state.update {
                        it.copy(
                            isLoadingMore = false,
                            moreError = when (failure) {
                                is NetworkFailure ->
                                    "Нет связи. Проверьте интернет и повторите"
                                is AuthFailure ->
                                    "Войдите в аккаунт снова"
                                is ServerFailure ->
                                    when (failure.statusCode) {
                                        // A 403 status gets the text about which roles handle
                                        // payment, and a 404 asks to refresh the screen. Any other
                                        // status gets a generic retry text.
                                        403 ->
                                            "Оплатой подписки занимаются владелец компании и менеджер по продажам"
                                        404 ->
                                            "Заявка не найдена. Обновите экран"
                                        else ->
                                            "Тарифы и реквизиты не загрузились. Попробуйте ещё раз"
                                    }
                            },
                        )
                    }
                    // Returning here leaves the shown claims and hasMore as they were, so a failed
                    // append only sets moreError and loadMore can run again.
                    return@fold
                }
                state.update {
                    // A first-page failure stores the failure itself with an empty list and loaded
                    // false, and leaves moreError untouched.
                    it.copy(
                        isLoading = false,
                        isLoadingMore = false,
                        failure = failure,
                        claims = emptyList(),
                        loaded = false,
                        hasMore = false,
                    )
                }
            },
        )
    }
}
