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
 * The kinds of [StateMachineContinuation] that run other parts' coroutines on members their view models don't have
 * under these names (the legal consent's accept, an order price editor's and the payment form's money quotes, the
 * calculations list's first page, a page renderer), moved out unchanged so that the rest of [StateMachineContinuation]
 * builds. tools/left-out.txt says case by case what each needs.
 */
internal class StateMachineContinuationRest(val kind: Int, val label: Int, val lineNumber: Int, val owner: Any?, val argument: Any?) {
    public suspend fun invoke(scope: Any?): Any? {
      when (this.kind) {
        2 -> {
          val viewModel = this.owner as CompanyLegalViewModel
          val result = viewModel.authClient.acceptLegalDocuments(this.argument as String)
          // A newer request has been started meanwhile.
          if (this.label != viewModel.requestCounter) {
            return Unit
          }
          // A success counts only if the returned state is accepted and not outdated; otherwise
          // the error path runs.
          val legalState = ((result as? Success)?.data as CompanyLegalState?)
            ?.takeIf { it.isAccepted && !it.isOutdated }
          if (legalState != null) {
            viewModel.uiState.value = viewModel.uiState.value.copy(legalState = legalState, isSaving = false, isLoading = false)
            return Unit
          }
          viewModel.uiState.value = viewModel.uiState.value.copy(
            isSaving = false,
            isLoading = false,
            errorMessage = "\u0421\u043e\u0433\u043b\u0430\u0441\u0438\u0435 \u043d\u0435 \u0441\u043e\u0445\u0440\u0430\u043d\u0435\u043d\u043e. \u041f\u0440\u043e\u0432\u0435\u0440\u044c\u0442\u0435 \u0441\u043e\u0435\u0434\u0438\u043d\u0435\u043d\u0438\u0435 \u0438 \u043f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u0435.",
          )
          val failure = (result as? FailedResult)?.error as? ServerFailure
          // The error message stays set; the flag and the reload, under this request's label, come
          // on top of it.
          if (failure?.code == "LEGAL_DOCUMENTS_CHANGED") {
            viewModel.uiState.value = viewModel.uiState.value.copy(documentsChanged = true)
            viewModel.reloadLegalState(this.label, true)
          }
          return Unit
        }
        3 -> {
          val editor = this.owner as OrderPriceEditor
          val state = editor.state
          // Debounce: a job cancelled during this wait never sets isQuoteLoading.
          delay(300L)
          state.value = state.value.copy(isQuoteLoading = true)
          val result = editor.ordersApi.quoteMoney(editor.orderId, this.argument as OrderMoneyQuoteRequest)
          when (result) {
            is Success -> if (editor.quoteRequestId == this.label) {
              state.value = state.value.copy(quote = result.data as OrderMoneyQuote, isQuoteLoading = false)
            }
            is FailedResult -> if (editor.quoteRequestId == this.label) {
              val error = result.error
              val isNetwork = isNetworkFailure(error)
              val message = failureMessage(error)
              state.value = state.value.copy(
                isQuoteLoading = false,
                isOffline = isNetwork,
                quoteError = if (!isNetworkFailure(error)) message else null,
              )
            }
          }
          return Unit
        }
        4 -> {
          val viewModel = this.owner as OrderPaymentViewModel
          val state = viewModel.state
          delay(300L)
          state.value = state.value.copy(isQuoteLoading = true)
          val result = viewModel.ordersApi.quoteMoney(viewModel.orderId, this.argument as OrderMoneyQuoteRequest)
          when (result) {
            is Success -> if (this.label == viewModel.quoteRequestId) {
              state.value = state.value.copy(quote = result.data as OrderMoneyQuote, isQuoteLoading = false)
            }
            is FailedResult -> if (this.label == viewModel.quoteRequestId) {
              val error = result.error
              // Non-network errors go to showQuoteError; only network failures set isOffline here.
              if (!isNetworkFailure(error)) {
                viewModel.showQuoteError(error)
              } else {
                state.value = state.value.copy(isQuoteLoading = false, isOffline = true)
              }
            }
          }
          return Unit
        }
        6 -> {
          val viewModel = this.argument as PassportSheetViewModel
          // Currencies are fetched before the first page loads.
          viewModel.currencies.value = viewModel.currencyProvider.getCurrencies()
          viewModel.loadPage(this.label, 1)
          return Unit
        }
        else -> {
          val renderer = this.argument as PageRenderer
          return runCatching { renderer.render(this.lineNumber, this.label) }.getOrNull()
        }
      }
    }
}
