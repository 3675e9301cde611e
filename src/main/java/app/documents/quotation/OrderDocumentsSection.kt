package app.documents.quotation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import android.widget.Toast
import app.lengths.OrderPrintViewModel
import app.ui3.LocalAppColors
import app.ui3.TextStyles
import app.ui3.AppText
import app.ui3.linkText
import com.welnomex.mobile.feature.documents.data.DocumentItem
import com.welnomex.mobile.feature.orders.data.OrderDetail
import designsystem.TextAction
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf

/** The view model of an order's quotations: [OrderDetailViewModel] of this package. */
typealias QuotationsViewModel = OrderDetailViewModel

/**
 * What the documents tab works with: the order's three document view models ([OrderDocumentsModels]: the
 * quotations, their PDF print flow, the production papers and facade drawings) and how a note is shown.
 */
class DocumentsScreen internal constructor(private val models: OrderDocumentsModels, val showMessage: (String) -> Unit) {
    val quotations: QuotationsViewModel get() = models.quotations
    val quotationPdf: QuotationViewModel get() = models.quotationPdf
    val facadeDrawings: OrderPrintViewModel get() = models.production

    /** Opens the print sheet of [item]. */
    fun openPdf(item: DocumentItem) {
        quotations.openSheet(item.id)
        quotationPdf.openPdf(item.id, item.hasLandscape)
    }
}

/** What one quotation card may offer. */
data class QuotationCardFlags(val createBlockedReason: String?, val removeBlockedReason: String?, val isFirst: Boolean)

/** The documents header: the plain title, or the title over the create button. */
enum class DocumentsHeaderMode { HEADER, CREATE_BUTTON }

/** The quotation has a PDF to open. */
val DocumentItem.hasPdf: Boolean get() = isReady

/** The positions the quotation was made of. */
val DocumentItem.positions: List<String> get() = calculationIds

/** The quotation's total, with its discount. */
val DocumentItem.total: Long get() = totalAmountKopecks

/** The quotation's PDF did not come out: the card shows it in the warning colour. */
val DocumentItem.isStale: Boolean get() = isFailed

/**
 * The order card's documents: the quotations (create, recreate, remove, print), the print sheet, the
 * production papers with the facade drawings, and the opened PDF. [onOrderStale] reloads the order when a
 * quotation failed because the order changed.
 */
@Composable
fun OrderDocumentsSection(order: OrderDetail, onOrderStale: () -> Unit) {
    // The view models come from the app's Koin graph; a card drawn without one (a test of the card alone) has none.
    if (GlobalContext.getOrNull() == null) return
    val quotations = koinViewModel<QuotationsViewModel>(key = "quotations:" + order.id) { parametersOf(order.id) }
    val quotationPdf = koinViewModel<QuotationViewModel>()
    val production = koinViewModel<OrderPrintViewModel>(key = "print:" + order.id) { parametersOf(order.id) }
    val screen = rememberDocumentsScreen(OrderDocumentsModels(quotations, quotationPdf, production))
    OrderDocumentsTab(order, screen)
    OrderStaleEffect(screen, onOrderStale)
    PrintSheet(quotationPdf)
    app.document.ui.HostContent(quotationPdf)
    app.document.ui.HostContent(production)
}

/** The sheets a quotation prints on; the one whose choice is open is in the accent colour. */
@Composable
fun PdfSheets(item: DocumentItem, picker: String?, viewModel: QuotationsViewModel) {
    if (!item.hasPdf || !viewModel.canManageQuotations) return
    val colors = LocalAppColors.current
    AppText(
        if (item.hasLandscape) "Листы: А4 книжная · А4 альбомная" else "Лист: А4 книжная",
        TextStyles.caption,
        color = if (picker == item.id) colors.accent else colors.textSecondary,
    )
}

/** «Удалить КП» for [documentId], with its confirmation, progress or failure under it. */
@Composable
fun RemoveQuotationAction(viewModel: QuotationsViewModel, documentId: String) {
    val claim by viewModel.claimStateFlow.collectAsState()
    val mine = when (val c = claim) {
        is Confirming -> c.documentId == documentId
        is Working -> c.documentId == documentId
        is Failed -> c.documentId == documentId
        else -> false
    }
    if (mine) RemovalStateContent(claim, viewModel) else TextAction("Удалить КП") { viewModel.requestRemoval(documentId) }
}

/** «Сформировать заново» on the first card. */
@Composable
fun RecreateQuotationAction(isFirst: Boolean, viewModel: QuotationsViewModel) {
    if (isFirst) TextAction("Сформировать заново", viewModel::requestCreate)
}

/** «Повторить» after a failed creation: the flow starts over and the list is read again ([ClearOrderAction]). */
@Composable
fun RetryCreationAction(viewModel: QuotationsViewModel) {
    @Suppress("UNCHECKED_CAST")
    val retry = remember(viewModel) { ClearOrderAction(viewModel, 0) as () -> Unit }
    TextAction("Повторить", retry)
}

/** A note in a card, with «Повторить» when [onRetry] is given. */
@Composable
fun CardMessage(text: String, onRetry: (() -> Unit)?) {
    val colors = LocalAppColors.current
    AppText(text, TextStyles.caption, color = colors.textSecondary)
    if (onRetry != null) linkText("Повторить", onRetry, color = colors.accent)
}

/** The documents screen over [models], its messages shown as toasts. */
@Composable
internal fun rememberDocumentsScreen(models: OrderDocumentsModels): DocumentsScreen {
    val context = LocalContext.current
    return remember(models) { DocumentsScreen(models) { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() } }
}
