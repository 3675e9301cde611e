package app.settings

import app.calculation2.CalculationsListUiState
import app.calculation2.PassportSheetViewModel
import app.geometry.LayoutWalker
import app.orders.ui.OrderPaymentViewModel
import app.orders.ui.OrderPaymentViewModel as OrderPriceEditor
import com.welnomex.mobile.feature.orders.data.OrderMoneyQuoteRequest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

/** Suspend bodies of several screen coroutines, selected by [kind]. */
class StateMachineContinuation(val kind: Int, val label: Int, val lineNumber: Int, val owner: Any?, val argument: Any?) {
    /**
     * Returns Unit; the page renderer's kind returns the page's bitmap, or null when it fails.
     */
    public suspend fun invoke(scope: Any?): Any? {
      when (this.kind) {
        0 -> {
          // One-minute resend cooldown of an invitation.
          (this.owner as TeamManagementViewModel).startResendCooldown(this.argument as String)
          return Unit
        }
        5 -> {
          val viewModel = this.owner as PassportSheetViewModel
          viewModel.loadMore(this.label, this.argument as CalculationsListUiState)
          return Unit
        }
        // Kind 1 was compose-foundation's animated scroll (src/lib-halves); kind 2 stands unchanged in
        // StateMachineContinuationRest.kt (left out).
        3 -> {
          val editor = this.owner as OrderPriceEditor
          // Debounce: a job cancelled during this wait asks for no quote.
          delay(300L)
          editor.quote(this.label, this.argument as OrderMoneyQuoteRequest)
          return Unit
        }
        4 -> {
          val viewModel = this.owner as OrderPaymentViewModel
          delay(300L)
          viewModel.quote(this.label, this.argument as OrderMoneyQuoteRequest)
          return Unit
        }
        6 -> {
          val viewModel = this.argument as PassportSheetViewModel
          // The tenant's currency is read once, in the view model's init, before the first page.
          viewModel.loadPrices(this.label, 1)
          return Unit
        }
        else -> {
          val renderer = this.argument as LayoutWalker
          return runCatching { renderer.renderPageAsync(this.lineNumber, this.label) }
            .onFailure { if (it is CancellationException) throw it }.getOrNull()
        }
      }
    }
}
