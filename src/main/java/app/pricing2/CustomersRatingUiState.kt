/*
 * Immutable customer rating screen state, which the view model replaces through copy on each
 * period choice, custom range entry or load.
 */
package app.pricing2

import app.net.PeriodType
import app.order.ApiClient
import com.welnomex.mobile.feature.pricing.data.CustomerRatingItem
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.pricing.data.RatingPaging
import com.welnomex.mobile.feature.pricing.data.RatingPeriodRange

/**
 * customRange is set only after a typed range passes validation, and dateError holds the failed
 * check's message.
 */
data class CustomersRatingUiState(
    val period: PeriodType,
    val rows: ApiClient<CustomerRatingItem>,
    val range: RatingPeriodRange?,
    val paging: RatingPaging?,
    val currency: CurrencyMeta,
    val customRange: RatingDateRange?,
    val dateError: String?,
)
