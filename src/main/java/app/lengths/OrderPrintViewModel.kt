package app.lengths

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.result.Failed
import app.actions.SuspendActions
import api.result.Success
import api.result.runSuspendCatching
import app.document.ui.CacheClearer
import app.document.ui.RenderHost
import app.mapping2.UserRole
import app.order.ui.CatalogScreens
import app.orders.markup.OrderSheetController
import app.orders.ui.ContinuationWorker
import app.production.api.DocumentKind
import app.production.api.FacadeDrawingRequest
import app.production.api.PaperSize
import app.production.api.ProductionApi
import app.session.SessionManager
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Производственные документы заказа: спецификация и чертежи фасадов.
 *  Управлять ими могут владелец, менеджер, технолог и начальник производства. */
class OrderPrintViewModel(
    internal val api: ProductionApi,
    session: SessionManager,
    documentCache: CacheClearer,
    internal val orderId: String,
    scope: CoroutineScope? = null,
) : ViewModel(),
    RenderHost {

    val scope: CoroutineScope = scope ?: viewModelScope

    val pdfPrinter: OrderSheetController =
        OrderSheetController(documentCache, FailureMapper::textFor)

    /**
     * A missing user gives a null role, so canManage is false. The role is read once at
     * construction, so later session changes are not reflected.
     */
    val canManage: Boolean = session.currentUser.value?.role.let {
        it == UserRole.COMPANY_OWNER || it == UserRole.SALES_MANAGER ||
            it == UserRole.TECHNOLOGIST || it == UserRole.PRODUCTION_MANAGER
    }

    /**
     * Every document kind starts Idle, so slots has an entry for each kind from the start.
     */
    private val _uiState = MutableStateFlow(
        OrderProductionDocsUiState(
            canView = canManage,
            actions = DocumentKind.entries.associateWith { Idle },
            facadeActions = emptyMap(),
        ),
    )
    val uiState: StateFlow<OrderProductionDocsUiState> = _uiState.asStateFlow()

    /** Открывает уже отрендеренный [pdf] чертежа фасада с подписью:
     *  позиция, вариант и формат листа. */
    suspend fun uploadPdf(
        request: FacadeDrawingRequest,
        fileName: String,
        pdf: ByteArray,
    ): Entry {
        val label = "Чертёж фасада · поз. ${request.entry.positionNumber} · " +
            audienceLabel(request.variant) +
            " · " + when (request.paper.ordinal) {
                0 -> "А1"
                1 -> "А4 склейка"
                else -> throw NoWhenBranchMatchedException()
            }
        // A false result from uploadDocument is always shown as lack of phone storage, with retry
        // allowed.
        return if (pdfPrinter.uploadDocument(fileName, "application/pdf", pdf, label)) {
            Idle
        } else {
            ErrorMessage("Не хватило места, чтобы открыть документ. Освободите память на телефоне и повторите", true)
        }
    }

    /**
     * Загружает спецификацию заказа в PDF и открывает её.
     * Имя файла берём из ответа; нет имени — имя по умолчанию.
     */
    suspend fun loadDocument(): Entry {
        val submittedPaper = when (val paper = api.fetchProductionData()) {
            is Success -> paper.value
            is Failed -> null
        }
        // The paper size is matched against the label returned by production data. A failed fetch
        // gives null, and null or an unknown label falls back to FULL.
        val size = PaperSize.entries.firstOrNull { it.label == submittedPaper } ?: PaperSize.FULL
        return when (val result = api.fetchProductionSpecPdf(orderId, size)) {
            is Success -> {
                val file = result.value
                // An empty file is reported as a retryable error rather than opened.
                if (file.content.isEmpty()) {
                    ErrorMessage("Документ не загрузился: файл пустой. Попробуйте ещё раз", true)
                } else {
                    printPdf(DocumentKind.SPEC, file.name ?: DocumentKind.SPEC.fileName(orderId), file.content)
                }
            }
            is Failed -> ErrorMessage(
                FailureMapper.messageFor(result.failure),
                FailureMapper.isRetryable(result.failure),
            )
        }
    }

    suspend fun printPdf(
        kind: DocumentKind,
        fileName: String,
        bytes: ByteArray,
    ): Entry {
        // Подпись документа — заголовок его вида.
        val label = CatalogScreens.getDocumentTitle(kind)
        return if (pdfPrinter.uploadDocument(fileName, "application/pdf", bytes, label)) {
            Idle
        } else {
            ErrorMessage("Не хватило места, чтобы открыть документ. Освободите память на телефоне и повторите", true)
        }
    }

    fun addSpecEntry(kind: DocumentKind, entry: Entry) {
        _uiState.value = _uiState.value.copy(
            actions = _uiState.value.actions + (kind to entry),
        )
    }

    /** Состояние чертежа фасада хранится отдельно от [OrderProductionDocsUiState.slots],
     *  по каждому запросу. */
    fun addRequestEntry(request: FacadeDrawingRequest, entry: Entry) {
        // A later entry for the same request replaces the earlier one.
        _uiState.value = _uiState.value.copy(
            facadeActions = _uiState.value.facadeActions + (request to entry),
        )
    }

    override fun onCleared() {
        pdfPrinter.deleteCachedFile()
        super.onCleared()
    }

    override fun createScope(): CoroutineScope = scope

    override fun createState(): OrderSheetController = pdfPrinter

    /**
     * Downloads [kind] and opens it; the specification in the tenant's form ([loadDocument]). While
     * one paper is being made, or without the right to, nothing starts.
     */
    fun open(kind: DocumentKind) {
        if (!canManage || _uiState.value.actions.values.any { it == NoChange }) return
        addSpecEntry(kind, NoChange)
        scope.launch { SuspendActions.openDocument(kind, this@OrderPrintViewModel) }
    }

    /** Downloads the facade drawing of [request] and opens it; one request at a time. */
    fun openFacade(request: FacadeDrawingRequest) {
        if (!canManage || _uiState.value.hasFacadeAction()) return
        addRequestEntry(request, NoChange)
        // The download, its file name and failures are the first commit's ContinuationWorker case 16.
        scope.launch(block = ContinuationWorker(this, request, orderId, null, 16) as suspend CoroutineScope.() -> Unit)
    }
}
