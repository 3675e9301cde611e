/*
 * Holds the claim form's whole screen state as one immutable value; ClaimFormUpdate swaps in a
 * copy whenever loading or submission finishes.
 */
package app.billing.ui

import api.result.Failure
import app.files.ReceiptUpload
import com.welnomex.mobile.feature.billing.data.PaymentPlan
import com.welnomex.mobile.feature.billing.data.PaymentWallet

/**
 * Loading and submitting each keep their own flag and failure pair: isLoading with loadFailure,
 * isSubmitting with failure.
 */
data class ClaimFormUiState(
    val amount: String,
    val payerReference: String,
    val transactionRef: String,
    val promoCode: String,
    val channel: String?,
    val receipt: ReceiptUpload?,
    val receiptError: String?,
    val amountError: String?,
    val payerError: String?,
    val channelError: String?,
    val isLoading: Boolean,
    val loadFailure: Failure?,
    val plan: PaymentPlan?,
    val wallets: List<PaymentWallet>,
    val isSubmitting: Boolean,
    val failure: Failure?,
    val submitted: Boolean,
    val submissionAllowed: Boolean,
    val nothingToPay: Boolean = false,
    val rateNote: String? = null,
    val line: String? = null,
)
