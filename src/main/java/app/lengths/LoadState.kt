package app.lengths

/** The order's cuttable materials with their custom lengths: [Idle] (loading), [ReadyState] or [FailedWithFailure]. */
sealed interface LoadState

/** Loading; nothing is shown yet. */
data object Idle : LoadState

/** The stick-length suggestion: not asked ([SuggestionIdle]), [SuggestionLoading], [Ready] or [FailedState]. */
sealed interface Suggestion

data object SuggestionIdle : Suggestion

data object SuggestionLoading : Suggestion

/** [Ready] under the name the view model builds it by. */
typealias ReadyState2 = Ready

/** The stock-lengths screen's view model under the name navigation resolves it by. */
typealias OrderStockLengthsViewModel = StockLengthViewModel
