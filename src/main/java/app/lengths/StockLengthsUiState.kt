package app.lengths

/**
 * drafts is keyed by material id, each with that material's custom lengths.
 */
data class StockLengthsUiState(
    val load: LoadState,
    val drafts: Map<String, List<Int>>,
    val editingMaterialId: String?,
    val input: String,
    val inputError: String?,
    val busy: Boolean,
    val message: String?,
    val suggestion: Suggestion,
    val confirmingLengthMm: Int?,
)
