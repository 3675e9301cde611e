/*
 * Fetches the calculation and sets a loaded or error state; on success it then patches total text,
 * breakdown and update time into the state if it is still Loaded.
 */
package app.calculation

import app.common.ApiResult
import app.common.safeApiCall
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.calculations.data.CalculationResponse

internal suspend fun CalculationDetailsViewModel.loadCalculation() {
    val currency: CurrencyMeta = currencyProvider.current()
    val result = safeApiCall { repository.api.getCalculation(calculationId) }
    // Whether the screen already shows items from an earlier load.
    val hasItems = (state.value as? Loaded)?.items?.isEmpty() == false
    // hasItems is read before this assignment, so it reflects the earlier load rather than this
    // one.
    state.value = when (result) {
        is ApiResult.Success -> toLoadedState(result.value, currency)
        is ApiResult.Failure -> LoadError(result.error)
    }
    // A failure returns here, and LoadError stays the final state.
    val response: CalculationResponse = (result as? ApiResult.Success)?.value ?: return

    val totalText = formatTotal(response)
    (state.value as? Loaded)?.let { state.value = it.copy(totalText = totalText) }

    // Each patch re-reads the state and applies only if it is still Loaded, so any other state is
    // left untouched.
    val breakdown = buildBreakdown(response, hasItems)
    (state.value as? Loaded)?.let {
        state.value = it.copy(
            price = breakdown.price,
            cost = breakdown.cost,
            editable = breakdown.editable,
            margin = breakdown.margin,
        )
    }

    val updatedAt: Long? = resolveUpdatedAt(response)
    (state.value as? Loaded)?.let { state.value = it.copy(updatedAt = updatedAt) }
}
