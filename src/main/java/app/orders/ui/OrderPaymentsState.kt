/*
 * Holds the screen state of an order's payments form: the loaded history and currencies, the
 * current draft and its quote, the loading, quoting and busy flags, and the prompts and messages
 * shown over the form. Callers replace it through copy instead of changing fields.
 */
package app.orders.ui

import com.welnomex.mobile.feature.orders.data.OrderMoneyQuote
import com.welnomex.mobile.feature.orders.data.OrderPaymentEntry
import com.welnomex.mobile.feature.orders.data.OrderPaymentHistory
import com.welnomex.mobile.feature.orders.data.PaymentCurrency

data class OrderPaymentsState(
    val loading: Boolean = false,
    val history: OrderPaymentHistory? = null,
    val currencies: List<PaymentCurrency> = emptyList(),
    val draft: PaymentDraft? = null,
    val quote: OrderMoneyQuote? = null,
    val quoting: Boolean = false,
    val rateUnavailable: Boolean = false,
    val busy: Boolean = false,
    val pending: PendingPayment? = null,
    val warnings: PaymentWarningPrompt? = null,
    val carriedAck: CarriedAck? = null,
    val priceWarnings: PriceWarningPrompt? = null,
    val recoveryOperation: String? = null,
    val selected: OrderPaymentEntry? = null,
    val reversalReason: String? = null,
    val error: String? = null,
    val info: String? = null,
) {
    /**
     * True while a pending payment, a warnings prompt or a recovery operation is set; busy,
     * priceWarnings and carriedAck do not count toward it.
     */
    val hasBlockingState: Boolean
        get() = pending != null || warnings != null || recoveryOperation != null

    // The busy flag and the blocking check under the names the card's bound actions (PaymentActionHandler) read.
    val isBusy get() = busy

    fun hasUnresolvedOperation() = hasBlockingState
}
