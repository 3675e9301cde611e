package app.documents.quotation

import app.mapping2.UserRole
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import documents.api.DocumentApi
import app.document.ui.CacheClearer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.remote2.PdfOptions
import app.session.SessionManager

/**
 * Quotation (КП) print actions; only company owners and sales managers may print.
 */
class QuotationViewModel(
    api: DocumentApi,
    session: SessionManager,
    documentCache: CacheClearer,
    scope: CoroutineScope? = null,
) : ViewModel(), OrderEventSink {

    val scope: CoroutineScope = scope ?: viewModelScope

    override fun createScope(): CoroutineScope = scope
    /**
     * Read once at construction. A missing session or any other role means no printing.
     */
    val canManage = session.lastSession.value?.role
        .let { it == UserRole.COMPANY_OWNER || it == UserRole.SALES_MANAGER }
    private val controller = QuotationController(api, documentCache, this.scope)
    val uiState = controller.uiState

    override fun createState() = controller.fileSaver

    fun openPdf(documentId: String, canHaveLandscape: Boolean?) {
        if (!canManage) return
        val state = controller.stateFlow
        // Opening is ignored in any other state, such as Building, so a running download is not
        // replaced.
        when (state.value) {
            is Choosing, Closed -> {}
            else -> return
        }
        val landscape = mapAvailability(canHaveLandscape)
        controller.request = Document(documentId, landscape)
        state.value = Choosing(landscape, null)
        // Any earlier availability refresh is cancelled, even when this document's availability is
        // already known.
        controller.loadJob?.cancel(null)
        // Availability unknown: ask the server for the document before the user picks landscape.
        if (canHaveLandscape == null) {
            controller.loadJob = controller.scope.launch {
                controller.refreshLandscape(documentId)
            }
        }
    }

    /** The print sheet as [PrintSheet] shows it. */
    val printSheetState get() = uiState

    /** The user picked [orientation] on the sheet. */
    fun onPrintOptionSelected(orientation: PdfOptions) = controller.setOrientation(orientation)

    /** Tries the last picked orientation again after a failure that offers a retry. */
    fun retryPrint() {
        val choosing = controller.stateFlow.value as? Choosing ?: return
        controller.stateFlow.value = choosing.copy(error = null)
        controller.setOrientation(controller.orientation)
    }

    /** Closes the sheet; a running download is dropped. */
    fun dismissPrint() {
        controller.loadJob?.cancel(null)
        controller.stateFlow.value = Closed
    }

    override fun onCleared() {
        controller.loadJob?.cancel(null)
        // Removes the cached PDF so it does not outlive the screen.
        controller.fileSaver.deleteCachedFile()
        controller.stateFlow.value = Closed
        super.onCleared()
    }
}
