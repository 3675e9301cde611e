/*
 * Runs quotation printing as a state machine over PrintUiState with Closed, Choosing and Building
 * states. setOrientation acts only from Choosing: it moves to Building and launches a download.
 * The download ends either in Closed, after the bytes go to fileSaver, or back in Choosing with an
 * error. request holds the document being printed and its landscape availability; a caller sets it
 * before picking an orientation, and refreshLandscape or a landscape-unavailable server error
 * updates it. loadJob is not assigned in this class.
 */
package app.documents.quotation

import api.result.AuthFailure
import api.result.FailedResult
import api.result.NetworkFailure
import api.result.ServerFailure
import api.result.Success
import api.result.safeApiCall
import documents.api.DocumentApi
import documents.api.getDocument
import app.document.ui.CacheClearer
import app.orders.markup.OrderSheetController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.remote2.PdfOptions

/**
 * Quotation (КП) print flow: downloads the PDF in the chosen orientation and hands it to the
 * file saver, reporting failures back to the orientation chooser.
 */
class QuotationController(
    private val api: DocumentApi,
    documentCache: CacheClearer,
    val scope: CoroutineScope,
) {

    val stateFlow = MutableStateFlow<PrintUiState>(Closed)
    val uiState: StateFlow<PrintUiState> = stateFlow.asStateFlow()

    val fileSaver = OrderSheetController(documentCache, QuotationTexts::saveFailureText)
    /**
     * Document being printed, whose landscape availability drives which orientations are accepted
     * and which Choosing state is restored.
     */
    var request: Document? = null
    var loadJob: Job? = null
    /**
     * The last orientation accepted by setOrientation, read back when a print is retried.
     */
    internal var orientation: PdfOptions = PdfOptions.PORTRAIT

    fun setOrientation(orientation: PdfOptions) {
        // Ignored unless the sheet is in Choosing, so a second pick while Building does nothing.
        val current = stateFlow.value as? Choosing ?: return
        val landscape = current.landscape
        // Portrait is always accepted, and any other orientation needs AVAILABLE; under
        // NEEDS_REISSUE a landscape pick leaves state unchanged.
        if (orientation != PdfOptions.PORTRAIT && landscape != LandscapeAvailability.AVAILABLE) return
        this.orientation = orientation
        stateFlow.value = Building(orientation, landscape)
        // request is copied before launching, so the download uses the document as it was at the
        // moment of picking.
        val doc = request
        scope.launch {
            if (doc != null) stateFlow.value = loadDocument(doc, orientation)
        }
    }

    private suspend fun loadDocument(doc: Document, newOrientation: PdfOptions): PrintUiState =
        when (val result = api.downloadQuotationPdf(doc.id, newOrientation)) {
            is Success -> {
                val pdfBytes = result.value
                // A success with zero bytes still counts as a failure, and it offers no retry.
                if (pdfBytes.isEmpty()) {
                    Choosing(doc.landscape, QuotationPrintError("Документ не загрузился: файл пустой. Сформируйте КП заново", retry = false))
                } else {
                    savePdf(doc, newOrientation, pdfBytes)
                }
            }
            is FailedResult -> {
                val failure = result.failure
                // Only this code downgrades availability, and storing the copy in request makes
                // setOrientation refuse later non-portrait picks.
                val availability = if (failure is ServerFailure && failure.code == "QUOTATION_LANDSCAPE_UNAVAILABLE") {
                    doc.copy(landscape = LandscapeAvailability.NEEDS_REISSUE).also { request = it }
                } else {
                    doc
                }
                // Retry is offered only for network failures and for the server code
                // PDF_RENDER_BUSY.
                val (message, retry) = when (failure) {
                    is NetworkFailure -> "Не удалось скачать PDF. Проверьте соединение" to true
                    is AuthFailure -> "Войдите в аккаунт снова" to false
                    is ServerFailure -> serverMessage(failure) to (failure.code == "PDF_RENDER_BUSY")
                }
                Choosing(availability.landscape, QuotationPrintError(message, retry))
            }
        }

    // Server-provided text is used for known codes when it is not blank.
    private fun serverMessage(failure: ServerFailure): String = when {
        // Status checks come first, so a 403 or 404 wins over any code; unknown codes get the
        // generic text.
        failure.status == 403 -> "КП доступны владельцу компании и менеджеру по продажам"
        failure.status == 404 -> "КП не найдено. Возможно, его удалили"
        failure.code == "DOCUMENT_NOT_READY" -> "Лист ещё формируется. Обновите карточку чуть позже"
        failure.code == "QUOTATION_LANDSCAPE_UNAVAILABLE" ->
            failure.message.ifBlank { "Перевыпустите КП, чтобы напечатать альбомным" }
        failure.code == "INVALID_ORIENTATION" ->
            failure.message.ifBlank { "Не удалось открыть лист этой ориентации" }
        failure.code == "PDF_RENDER_BUSY" ->
            failure.message.ifBlank { "Печать сейчас занята. Повторите через минуту" }
        else -> "Не удалось скачать PDF. Попробуйте ещё раз"
    }

    // Re-fetches the single document and, if it is still the one being printed, updates the
    // landscape availability shown in the Choosing state.
    suspend fun refreshLandscape(documentId: String) {
        // Any failed fetch leaves request and state untouched.
        val freshDoc = safeApiCall { api.getDocument(documentId) }
        if (freshDoc !is Success) return
        val currentDoc = request ?: return
        // The result is dropped if another document has become the request during the fetch.
        if (currentDoc.id != documentId) return
        val updated = currentDoc.copy(landscape = mapAvailability(freshDoc.value.hasLandscape))
        request = updated
        // Only Choosing is rebuilt, keeping its error; Building or Closed keep their value even
        // though request changed.
        stateFlow.update { state ->
            if (state !is Choosing) state
            else Choosing(landscape = updated.landscape, error = state.error)
        }
    }

    private suspend fun savePdf(doc: Document, newOrientation: PdfOptions, pdfBytes: ByteArray): PrintUiState {
        // Removes the previously saved file before a new one is written.
        fileSaver.deleteCachedFile()
        val nameBase = "kp-" + doc.id
        // For example, document id 42 gives kp-42.pdf in portrait and kp-42-<fileSuffix>.pdf for
        // any other orientation.
        val fileName = if (newOrientation == PdfOptions.PORTRAIT) {
            "$nameBase.pdf"
        } else {
            "$nameBase-${newOrientation.fileSuffix}.pdf"
        }
        val title = if (newOrientation == PdfOptions.PORTRAIT) "КП · А4 книжная" else "КП · А4 альбомная"
        val result = fileSaver.uploadDocument(fileName, "application/pdf", pdfBytes, title)
        // True closes the sheet, and false returns to Choosing with a retryable error.
        return if (result) {
            Closed
        } else {
            Choosing(doc.landscape, QuotationPrintError("Не хватило места, чтобы открыть КП. Освободите память на телефоне и повторите", retry = true))
        }
    }

}
