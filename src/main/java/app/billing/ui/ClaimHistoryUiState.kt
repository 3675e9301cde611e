/*
 * Holds one snapshot of the paged claim list: role gate, load flags, errors, loaded claims and the
 * server total.
 */
package app.billing.ui

import api.result.Failure
import com.welnomex.mobile.feature.billing.data.PaymentClaimResponse

data class ClaimHistoryUiState(
    val canPay: Boolean,
    val isLoading: Boolean,
    val isLoadingMore: Boolean,
    val failure: Failure?,
    val moreError: String?,
    val claims: List<PaymentClaimResponse>,
    val loaded: Boolean,
    val total: Long,
    val hasMore: Boolean,
)
