package app.documents.quotation

import app.remote2.PdfOptions

/** The creation of an order's quotation (КП), as the documents tab shows it. */
sealed interface CreationState {
    data object Idle : CreationState

    /** The request to create the quotation is out. */
    data object Creating : CreationState

    /** The server is generating the quotation's PDF. */
    data object Generating : CreationState

    /** Generation still runs after the wait for it gave up. */
    data object NotReady : CreationState

    /** The order has quotations: a new one replaces them, once the user confirms. */
    data object ConfirmRecreate : CreationState

    /** Ошибка операции. */
    data class Failed(val text: String, val orderStale: Boolean) : CreationState
}

/** The creation flow under the names the view model uses. */
typealias FlowState = CreationState
typealias DocumentFlow = CreationState

/** The removal of one quotation: nothing asked, asked ([Confirming]), running ([Working]), failed ([Failed]). */
sealed interface RemovalState {
    data object Idle : RemovalState

    typealias Confirm = Confirming
    typealias InProgress = Working
    typealias Failed = app.documents.quotation.Failed
}

/** The removal under the names the view model uses. */
typealias ClaimState = RemovalState
typealias DocumentProgress = RemovalState

/** What creating a quotation ended with ([Issued]). */
sealed interface IssueOutcome

/** Whether a quotation's PDF can be printed in landscape: yes, only after reissuing it, or not known yet. */
enum class PdfAvailability { AVAILABLE, NEEDS_REISSUE, UNKNOWN }

typealias LandscapeAvailability = PdfAvailability

/** [pdfAvailability] under the name the print flow uses. */
fun mapAvailability(available: Boolean?): PdfAvailability = pdfAvailability(available)

/** The print sheet of a quotation: closed, choosing the orientation, or building the PDF. */
sealed interface PrintSheetState {
    typealias Choosing = app.documents.quotation.Choosing
    typealias Building = app.documents.quotation.Building
    typealias Hidden = Closed
}

/** The print sheet is closed. */
data object Closed : PrintSheetState

typealias PrintUiState = PrintSheetState

/** How an orientation card of the print sheet looks: tappable, greyed, or building its PDF. */
enum class CardState { ACTIVE, DISABLED, BUILDING }

/** The part of a PDF file name that tells its orientation ("landscape"). */
val PdfOptions.fileSuffix: String get() = orientation

/** Texts of the quotation print flow. */
internal object QuotationTexts {
    /** The failure shown when the downloaded PDF could not be opened or shared. */
    fun saveFailureText(error: Throwable): String =
        "Не удалось открыть КП (${error.message ?: error::class.simpleName}). Повторите"
}
