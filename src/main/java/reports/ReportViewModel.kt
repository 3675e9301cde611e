package reports

import kotlinx.coroutines.flow.MutableStateFlow
import periods.Period

// The report ActionDispatcher's kind 21 reloads for a chosen period, written from that case.

/** A report over a [Period]; [load] fetches it for the state's period. */
interface ReportViewModel {
    val _state: MutableStateFlow<ReportState>
    fun load()
}

/** The report's period, its content (a load state), the error and the opened details. */
data class ReportState(val period: Period?, val content: Any?, val error: Any?, val details: Any?)
