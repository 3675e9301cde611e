@file:Suppress("UNUSED_PARAMETER")

package summary

import androidx.compose.runtime.Composer
import app.orders.ui.InfoRow
import app.ui3.emit

/** What a list's summary line counts. */
interface SummaryState {
    val title: String
}

/** A list's summary line (ScreenLambda kind 2): what is counted and how many. */
object SummaryViews {
    fun Summary(state: SummaryState, count: Int, composer: Composer, changed: Int) = emit(composer) {
        InfoRow(state.title, count.toString())
    }
}
