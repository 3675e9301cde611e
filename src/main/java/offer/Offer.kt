@file:Suppress("UNUSED_PARAMETER")

package offer

import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import app.documents.quotation.CreateQuotationButton
import app.documents.quotation.MessageWithAction
import app.documents.quotation.StatusNote
import app.ui3.emit

/** The order's quotations, under the name ScreenLambda kind 25 reads. */
typealias OfferViewModel = app.documents.quotation.QuotationsViewModel

/** The commercial offer's status lines and its create button (ScreenLambda kinds 24 and 25), explicit form. */
object OfferViews {
    fun StatusLine(status: String, composer: Composer, changed: Int) = emit(composer) { StatusNote(status) }

    fun StatusWithAction(status: String, actionLabel: String, onClick: () -> Unit, composer: Composer, changed: Int) =
        emit(composer) { MessageWithAction(status, actionLabel, onClick) }

    fun CreateButton(viewModel: OfferViewModel, composer: Composer, changed: Int) = emit(composer) {
        CreateQuotationButton(viewModel.quotationsState.collectAsState().value, viewModel::requestCreate)
    }
}
