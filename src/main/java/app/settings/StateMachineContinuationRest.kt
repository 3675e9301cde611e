/*
 * Finishes an accept-legal-documents request for kind 2. It calls the auth client with the
 * argument string and drops the result if the view model's request counter has moved past this
 * call's label. Otherwise it writes either the accepted legal state or an error into the view
 * model's uiState. A LEGAL_DOCUMENTS_CHANGED server failure also marks the documents as changed
 * and reloads the legal state.
 */
package app.settings

import api.result.FailedResult
import api.result.ServerFailure
import api.result.Success
import app.calculation2.CalculationsListUiState
import app.calculation2.PassportSheetViewModel
import app.legal2.CompanyLegalViewModel
import app.orders.ui.OrderPaymentViewModel
import app.orders.ui.OrderPriceEditor
import app.orders.ui.failureMessage
import app.orders.ui.isNetworkFailure
import app.render.PageRenderer
import com.welnomex.mobile.feature.auth.data.CompanyLegalState
import com.welnomex.mobile.feature.orders.data.OrderMoneyQuote
import com.welnomex.mobile.feature.orders.data.OrderMoneyQuoteRequest
import kotlinx.coroutines.delay

/**
 * Kind 2 of [StateMachineContinuation] (the legal consent's accept, on members CompanyLegalViewModel doesn't have under
 * these names), moved out unchanged: the twin of CompanyLegalViewModel.accept's coroutine (tools/left-out.txt).
 */
internal class StateMachineContinuationRest(val kind: Int, val label: Int, val lineNumber: Int, val owner: Any?, val argument: Any?) {
    public suspend fun invoke(scope: Any?): Any? {
      when (this.kind) {
        2 -> {
          val viewModel = this.owner as CompanyLegalViewModel
          // The argument must be a String, or the cast throws before any request is sent.
          val result = viewModel.authClient.acceptLegalDocuments(this.argument as String)
          // A newer request has been started meanwhile.
          if (this.label != viewModel.requestCounter) {
            return Unit
          }
          // Only a Success whose state is accepted and not outdated counts. An accepted but
          // outdated state falls through to the error branch.
          val legalState = ((result as? Success)?.data as CompanyLegalState?)
            ?.takeIf { it.isAccepted && !it.isOutdated }
          if (legalState != null) {
            viewModel.uiState.value = viewModel.uiState.value.copy(legalState = legalState, isSaving = false, isLoading = false)
            return Unit
          }
          // The error is written before the failure code is checked, so a documents-changed
          // failure also shows this message with both flags cleared.
          viewModel.uiState.value = viewModel.uiState.value.copy(
            isSaving = false,
            isLoading = false,
            errorMessage = "\u0421\u043e\u0433\u043b\u0430\u0441\u0438\u0435 \u043d\u0435 \u0441\u043e\u0445\u0440\u0430\u043d\u0435\u043d\u043e. \u041f\u0440\u043e\u0432\u0435\u0440\u044c\u0442\u0435 \u0441\u043e\u0435\u0434\u0438\u043d\u0435\u043d\u0438\u0435 \u0438 \u043f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u0435.",
          )
          val failure = (result as? FailedResult)?.error as? ServerFailure
          if (failure?.code == "LEGAL_DOCUMENTS_CHANGED") {
            viewModel.uiState.value = viewModel.uiState.value.copy(documentsChanged = true)
            // This call's label is passed on rather than a new request number.
            viewModel.reloadLegalState(this.label, true)
          }
          return Unit
        }
      }
      // Any kind other than 2 returns Unit without touching state.
      return Unit
    }
}
