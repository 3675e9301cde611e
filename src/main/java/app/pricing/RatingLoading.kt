package app.pricing

import api.result.FailedResult
import api.result.Success
import api.result.safeApiCall
import app.net.PeriodType
import app.order.ApiClient
import app.order.ErrorState
import app.pricing2.CustomersRatingViewModel
import app.pricing2.RatingDateRange
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.pricing.data.CustomersRatingResponse
import com.welnomex.mobile.feature.pricing.data.RatingPaging
import com.welnomex.mobile.feature.pricing.data.RatingPeriodRange
import kotlinx.coroutines.flow.update
import pricing.api.getCustomersRating

/**
 * Applies the result only if requestId still equals the view model's load counter; a stale
 * result is dropped without touching the state.
 */
internal suspend fun CustomersRatingViewModel.loadRating(period: PeriodType, filter: RatingDateRange?, requestId: Int) {
    // A failed currency lookup leaves the amounts in the unknown currency.
    val currency: CurrencyMeta = runCatching { tenantCurrency.current() }.getOrDefault(CurrencyMeta.UNKNOWN)
    // A null filter sends null for both from and to.
    val result = safeApiCall { ratingApi.getCustomersRating(filter?.from, filter?.to, period) }
    // A newer request has started meanwhile; its result wins.
    if (requestId == loadCounter) {
        // update recomputes from the latest state, so fields this call does not set are kept.
        state.update { current ->
            when (result) {
                is Success -> {
                    val response: CustomersRatingResponse = result.value
                    val range: RatingPeriodRange = response.period
                    val paging: RatingPaging = response.paging
                    current.copy(
                        rows = ApiClient.toResult(response.items),
                        range = range,
                        paging = paging,
                        currency = currency,
                    )
                }
                is FailedResult -> current.copy(rows = ErrorState(result.error), currency = currency)
            }
        }
    }
}
