@file:Suppress("UNCHECKED_CAST")

package app.lengths

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import api.result.Success
import app.document.ui.HostContent
import app.orders.api.OrderApiClient
import app.production.api.DocumentKind
import app.production.api.FacadeDrawingEntry
import app.ui3.LabeledCard
import app.ui3.LocalAppColors
import app.ui3.StyledText
import app.ui3.TextStyles
import app.ui3.emit
import kotlinx.coroutines.flow.StateFlow
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

// The production papers of an order: the specification, the cutting map and the supplier order,
// each downloaded and opened in the viewer; the facade drawings of its positions. DocumentCard and
// getDocumentTitle moved here from app/order/ui/CatalogScreens.7.kt, ProductionDocuments (explicit
// form) from CatalogScreens.9.kt.

    @Composable
    fun DocumentCard(document: DocumentKind, state: Entry, enabled: Boolean, onClick: () -> Unit) {
        val colors = LocalAppColors.current
        // The card is clickable only while no export is running and the document is enabled
        LabeledCard(onClick = if (state != NoChange && enabled) onClick else null) {
            DocumentCardContent(document, colors, enabled, state)
        }
    }


    /**
     * The title is chosen by ordinal, so reordering DocumentKind changes the titles, and any
     * fourth constant throws.
     */
    fun getDocumentTitle(document: DocumentKind): String =
        when (document.ordinal) {
            0    -> "Производственная спецификация"
            1    -> "Карта раскроя"
            2    -> "Заказ материалов поставщику"
            else -> throw NoWhenBranchMatchedException()
        }


fun ProductionDocuments(model: OrderPrintViewModel, enabled: Boolean, composer: Composer, changed: Int) {
    val composerImpl = composer.startRestartGroup(1983455481)
    // Both parameters are checked every time here, and the result is ORed into the caller's flags
    // rather than relying on them.
    val dirty = (if (composerImpl.changedInstance(model)) 4 else 2) or changed or (if (composerImpl.changed(enabled)) 32 else 16)
    if (composerImpl.shouldExecute(dirty and 0x13 != 18, dirty and 1)) {
        val docsState = collectState(model.uiState, composerImpl)
        // Without view rights a note listing the allowed roles is shown, and no document sections
        // are drawn.
        if (!docsState.value.canView) {
            composerImpl.startReplaceGroup(-1037640158)
            emit(composerImpl) { StyledText("Производственные документы доступны владельцу, менеджеру, технологу и начальнику производства", TextStyles.caption, color = LocalAppColors.current.secondaryText) }
            composerImpl.endReplaceGroup()
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateScope(BooleanMaterialAction(model, enabled, changed, 0) as (Composer, Int) -> Unit)
                return
            }
            return
        }
        composerImpl.startReplaceGroup(-1037448919)
        composerImpl.endReplaceGroup()
        for (kind in DocumentKind.entries) {
            // A kind missing from the state's entries still gets a section, built with Idle.
            val entry = docsState.value.actions[kind] ?: Idle
            // A value of 4 in the model's bits means the model is already known to have changed,
            // so it is not checked again.
            val actionChanged = ((dirty and 0xe) == 4 || composerImpl.changedInstance(model)) or composerImpl.changed(kind.ordinal)
            // Remembered click action, recreated when the model or the kind changes
            var action: Any? = composerImpl.rememberedValue()
            if (actionChanged || action == Composer.Empty) {
                action = { model.open(kind) }
                composerImpl.updateRememberedValue(action)
            }
            // Shifting left by 3 moves enabled's bits 4-5 to 7-8, the third slot of ActionSection;
            // the other slots get 0.
            emit(composerImpl) { DocumentCard(kind, entry, enabled, action as () -> Unit) }
        }
    } else composerImpl.skipToGroupEnd()
    val scope = composerImpl.endRestartGroup()
    if (scope != null) scope.updateScope(BooleanMaterialAction(model, enabled, changed, 1) as (Composer, Int) -> Unit)
}


/** The value of [flow] as state, for explicit-form code. */
internal fun <T> collectState(flow: StateFlow<T>, composer: Composer): State<T> {
    var state: State<T>? = null
    emit(composer) { state = flow.collectAsState() }
    return state!!
}

/** A paper's title, its state (being made, or the failure and whether a tap retries) and its action. */
@Composable
fun DocumentCardContent(document: DocumentKind, colors: app.ui3.AppColors, enabled: Boolean, state: Entry) {
    StyledText(getDocumentTitle(document), TextStyles.body, color = if (enabled) colors.textPrimary else colors.secondaryText)
    when (state) {
        NoChange -> StyledText("Готовим документ…", TextStyles.caption, color = colors.secondaryText)
        is FailedText -> StyledText(state.text + if (state.canRetry) ". Нажмите, чтобы повторить" else "", TextStyles.caption, color = colors.error)
        else -> StyledText("PDF", TextStyles.caption, color = colors.secondaryText)
    }
}

/**
 * The production papers of [orderId] with the viewer of the one opened, and the facade drawings of
 * the order's positions.
 */
@Composable
fun ProductionDocumentsSection(orderId: String) {
    val model = koinViewModel<OrderPrintViewModel>(key = "print:" + orderId) { parametersOf(orderId) }
    val orders = koinInject<OrderApiClient>()
    Column(Modifier.padding(top = 8.dp)) {
        ProductionDocuments(model, true, currentComposer, 0)
        val positions by produceState(ArrayList<FacadeDrawingEntry>(), orderId) {
            val detail = (orders.getOrder(orderId) as? Success)?.value
            value = ArrayList(detail?.positions.orEmpty().mapIndexed { i, p -> FacadeDrawingEntry(p.id, i + 1, p.widthMm, p.heightMm) })
        }
        LengthsContent(model, positions, orderId)
    }
    HostContent(model)
}
