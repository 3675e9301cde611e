/*
 * Immutable snapshot of the production screen. ProductionStatusHandler copies it to clear
 * changingStatusFor and set statusRefusal when a status change fails.
 */
package app.lengths

import api.result.Failure
import app.mapping2.UserRole
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.production.data.ProductionOrder

data class ProductionUiState(
    val filters: ProductionFilters,
    val isLoading: Boolean,
    val failure: Failure?,
    val sections: List<OrderSection>,
    val currency: CurrencyMeta,
    val showsMoney: Boolean,
    val role: UserRole?,
    val changingStatusFor: ProductionOrder?,
    val stockWarnings: List<String>,
    val statusRefusal: StatusRefusal?,
)
