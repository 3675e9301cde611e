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

/** The head of a details pane. */
interface DetailHeader {
    val title: String
}

/** One line of a details pane. */
interface DetailEntry {
    val label: String
    val value: String
}

/** One option a details pane offers, and whether it is the chosen one. */
interface DetailOption {
    val text: String
    val selected: Boolean
}

/** What a details pane's rows call back: an option picked. */
fun interface DetailActions {
    fun select(option: DetailOption)
}

/** A details pane's click lambda (ScreenLambda kind 5 builds kind 3: an option picked). */
class DetailLambda(val actions: DetailActions, val option: DetailOption, val kind: Int) : () -> Unit {
    override fun invoke() = actions.select(option)
}
