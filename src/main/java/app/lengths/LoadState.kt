package app.lengths

/** The order's cuttable materials with their custom lengths: [Idle] (loading), [ReadyState] or [FailedWithFailure]. */
sealed interface LoadState

/** Loading, nothing shown yet; for a paper, nothing running. */
data object Idle : LoadState, Entry

/** The stick-length suggestion: not asked ([SuggestionIdle]), [SuggestionLoading], [Ready] or [FailedState]. */
sealed interface Suggestion

data object SuggestionIdle : Suggestion

data object SuggestionLoading : Suggestion

/** [Ready] under the name the view model builds it by. */
typealias ReadyState2 = Ready

/** The stock-lengths screen's view model under the name navigation resolves it by. */
typealias OrderStockLengthsViewModel = StockLengthViewModel

/** A production paper's or facade drawing's state: [Idle], being made ([NoChange]) or failed ([FailedText]). */
sealed interface Entry {
    companion object {
        /** Being made, under the name the facade drawings read. */
        val Busy: Entry get() = NoChange
    }
}

/** The paper is being downloaded; a second tap changes nothing. */
data object NoChange : Entry

/** The facade drawings' state under its other name. */
typealias FacadeAction = Entry

/** A failed paper under the name the print view model builds it by. */
internal typealias ErrorMessage = FailedText
