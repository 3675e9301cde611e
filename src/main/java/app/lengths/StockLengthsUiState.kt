package app.lengths

import app.production.api.FacadeDrawingRequest

/**
 * drafts is keyed by full request, so each entry, audience and kind tracks its own action.
 */
data class StockLengthsUiState(
    val load: LoadState,
    val drafts: Map<FacadeDrawingRequest, FacadeAction>,
    val editingMaterialId: String?,
    val input: String,
    val inputError: String?,
    val busy: Boolean,
    val message: String?,
    val suggestion: Suggestion,
    val confirmingLengthMm: Int?,
)
