/*
 * Loads one catalog list chosen by kind, turns the fetch outcome into either a converted result or
 * an ErrorState, and hands it to the FormViewModel. Each fetch is wrapped in
 * TokenRefresher.runSuspendCatching, and its outcome is handled as either Success or FailedResult.
 * Accessories and panels are written straight into the shared state, while layout presets go
 * through applyStatus and then the dispatcher.
 */
package app.calculation2

import com.welnomex.mobile.feature.calculations.data.LayoutPresetsResponse
import com.welnomex.mobile.feature.catalog.data.AccessoriesListResponse
import com.welnomex.mobile.feature.catalog.data.SandwichPanelsListResponse
import app.order.ErrorState
import app.catalog.remote.CatalogFetcher
import api.result.FailedResult
import api.result.Success
import api.result.TokenRefresher
import app.order.ApiClient
import app.serializers.fetchCatalog

// kind 0 loads accessories, kind 1 layout presets, any other kind sandwich panels.
class CatalogLoadCoroutine(private val kind: Int, private val viewModel: FormViewModel) {

    suspend fun invoke() {
        when (kind) {
            0 -> {
                val outcome = TokenRefresher.runSuspendCatching { CatalogFetcher(viewModel.navigator).accessories() }
                val result = when (outcome) {
                    is Success -> ApiClient.toResult((outcome.value as AccessoriesListResponse).data)
                    is FailedResult -> ErrorState(outcome.failure)
                }
                // Retries until compareAndSet succeeds, so a concurrent change to other state
                // fields between the read and the write is kept rather than overwritten; only
                // accessories is replaced.
                while (true) {
                    val current = viewModel.state.value
                    if (viewModel.state.compareAndSet(current, current.copy(
                            accessories = result))) break
                }
            }
            1 -> {
                val outcome = TokenRefresher.runSuspendCatching { viewModel.repository.fetchCatalog(1) }
                val result = when (outcome) {
                    is Success -> ApiClient.toResult((outcome.value as LayoutPresetsResponse).data)
                    is FailedResult -> ErrorState(outcome.failure)
                }
                viewModel.applyStatus(result)
                // Runs only after applyStatus has taken the presets result.
                viewModel.dispatcher.invoke()
            }
            else -> {
                val outcome = TokenRefresher.runSuspendCatching { CatalogFetcher(viewModel.navigator).panels() }
                val result = when (outcome) {
                    is Success -> ApiClient.toResult((outcome.value as SandwichPanelsListResponse).data)
                    is FailedResult -> ErrorState(outcome.failure)
                }
                // Same retry loop as for accessories, replacing only sandwichPanels.
                while (true) {
                    val current = viewModel.state.value
                    if (viewModel.state.compareAndSet(current, current.copy(
                            sandwichPanels = result))) break
                }
            }
        }
    }
}
