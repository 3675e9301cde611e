package app.remnants

import app.order.ApiClient

/**
 * The loaded count is compared with the total to decide whether more rows exist.
 */
data class MovementsUiState(
    val kind: String?,
    val rows: ApiClient,
    val total: Int,
    val loaded: Int,
    val loadingMore: Boolean,
    val moreError: String?,
)
