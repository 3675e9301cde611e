/*
 * Fetches a price quote for one plan and period and turns it into the payment form's state.
 * refresh marks the form as loading, asks the payments API for the quote and passes the quote
 * through fetchTransfer. fetchTransfer first writes the quote's instructions into the form, then
 * builds the amount text, the zero check and the summary line. On success those values are copied
 * into the state. On failure the error is stored and the quote fields are blanked.
 */
package app.billing.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiClient
import api.result.runSuspendCatching
import app.platform.PlatformConstants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** UI state holder of the plan payment form. */
class PlanDetailsViewModel(
    internal val api: ApiClient,
    val planId: String,
    internal val initialMonths: Int,
    scope: CoroutineScope? = null,
    canSubmit: Boolean = PlatformConstants.platform.allowsBillingSubmission,
) : ViewModel() {

    internal val scope = scope ?: viewModelScope
    internal val state = MutableStateFlow(
        ClaimFormUiState(
            "", "", "", "", null, null, null, null, null, null,
            true, null, null, emptyList(), false, null, false, canSubmit,
        )
    )
    val stateFlow: StateFlow<ClaimFormUiState> = state.asStateFlow()

    init {
        // Construction starts loading the quote at once, in the injected scope when one is given.
        refresh()
    }

    fun refresh() {
        state.update { it.copy(isLoading = true, loadFailure = null) }
        scope.launch {
            runSuspendCatching {
                // initialMonths is fixed at construction, so every refresh quotes the same period
                // again.
                fetchTransfer(api.payments().quotePlan(planId, initialMonths))
            }.fold(
                onSuccess = { transfer ->
                    state.update {
                        it.copy(
                            isLoading = false,
                            loadFailure = null,
                            nothingToPay = transfer.nothingToPay,
                            amount = transfer.amount,
                            rateNote = transfer.rateNote,
                            line = transfer.line,
                        )
                    }
                },
                onFailure = { error ->
                    state.update {
                        // Only the quote fields are blanked here. nothingToPay and the other form
                        // fields keep their previous values.
                        it.copy(
                            isLoading = false,
                            loadFailure = error,
                            amount = "",
                            rateNote = null,
                            line = null,
                        )
                    }
                },
            )
        }
    }

    /**
     * The quote as the form shows it: the amount to transfer in the amount field, the plan and period line;
     * the plan, the wallets and the first channel go into the form as the instructions give them.
     */
    private fun fetchTransfer(quote: PlanQuote): ClaimTransfer {
        ClaimFormUpdate(0, this).invoke(quote.instructions)
        val minor = quote.amountMinor
        // Minor units are split by 100 into a decimal string before formatting, so 12345 gives
        // "123.45" and 5 gives "0.05". The summary line reads like "name · 3 месяца · amount".
        return ClaimTransfer(
            amount = DisplayFormatter.formatAmount("${minor / 100}.${(minor % 100).toString().padStart(2, '0')}"),
            rateNote = null,
            nothingToPay = minor == 0L,
            line = "${quote.plan.name} · ${formatMonths(quote.months)} · ${formatAmount(minor, quote.plan.currency)}",
        )
    }
}
