/*
 * Renders one document card's body: the PDF button and summary always, and the management controls
 * only when options.canManage is true. The offer action is enabled only when landscape is on and
 * there is no landscape note. The shared claim state goes to the removal panel only when its
 * document id matches this card's document; any other card gets null.
 */
package app.documents.quotation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.documents.data.DocumentItem
import components.Caption

@Composable
fun ColumnScope.DocumentCardContent(
    document: DocumentItem,
    currency: CurrencyMeta,
    note: String,
    landscapeEnabled: Boolean,
    landscapeNote: String?,
    options: OrderDetailViewModel,
    onAction: DocumentCardActions,
    state: State<ClaimState>,
) {
    PdfButton(document)
    DocumentSummary(document, currency)
    if (options.canManage) {
        // For example, landscapeEnabled true with a non-null note gives false.
        val action = landscapeEnabled && (landscapeNote == null)
        OfferActionButton(document.id, action, note, onAction)
        if (landscapeEnabled) {
            Caption(landscapeNote)
        }
        Caption(note)
        OfferCreationContent(onAction)
        val panelState = state.value
        // Each non-idle claim state carries the document it targets, and this when must name every
        // ClaimState subtype.
        val claimDocumentId = when (panelState) {
            is Confirming -> panelState.documentId
            is Failed -> panelState.documentId
            is WorkingState -> panelState.documentId
            is ClaimIdle -> null
        }
        // Only show the claim panel when it belongs to this card's document.
        RemovalState(if (claimDocumentId == document.id) panelState else null, options)
    }
}
