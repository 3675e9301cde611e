package app.pricing

import app.common.ApiResult
import app.common.safeApiCall
import app.pricing.filter.RatingSort
import app.calculation.ErrorContent
import app.ui.content.loadedContent
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.pricing.data.CustomersRatingResponse
import com.welnomex.mobile.feature.pricing.data.RatingPaging
import com.welnomex.mobile.feature.pricing.data.RatingPeriodRange
import kotlinx.coroutines.flow.update

/**
 * Applies the result only if requestId still equals generation; a stale result is dropped without
 * touching the state.
 */
internal suspend fun RatingViewModel.loadRating(sort: RatingSort, filter: RatingFilter?, requestId: Int) {
    val currency: CurrencyMeta = currencyProvider.current()
    // A null filter sends null for both from and to.
    val result = safeApiCall { api.getCustomersRating(filter?.from, filter?.to, sort) }
    // A newer request has started meanwhile; its result wins.
    if (requestId == generation) {
        // update recomputes from the latest state, so fields this call does not set are kept.
        state.update { current ->
            when (result) {
                is ApiResult.Success -> {
                    val response: CustomersRatingResponse = result.value
                    val range: RatingPeriodRange = response.range
                    val paging: RatingPaging = response.paging
                    current.copy(
                        content = loadedContent(response.customers),
                        range = range,
                        paging = paging,
                        currency = currency,
                    )
                }
                is ApiResult.Failure -> current.copy(content = ErrorContent(result.error), currency = currency)
            }
        }
    }
}
