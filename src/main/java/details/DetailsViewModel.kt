package details

import kotlinx.coroutines.flow.MutableStateFlow
import sources.Source

/** What the details pane shows. */
sealed interface DetailsState

/** Nothing is selected. */
data object NoSelection : DetailsState

/** The item whose details are asked for. */
interface Selection

/** Loads the details of a selection (SuspendActions.loadDetails). */
interface DetailsViewModel {
    val state: MutableStateFlow<DetailsState>
    suspend fun load(selection: Selection, source: Source): DetailsState
}
