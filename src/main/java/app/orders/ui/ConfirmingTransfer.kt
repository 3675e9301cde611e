package app.orders.ui

import app.transfer.ValueProvider
import com.welnomex.mobile.feature.orders.data.TransferPreview

/** Confirmação de transferência. */

data class ConfirmingTransfer(
    val target: ValueProvider,
    val preview: TransferPreview,
    val key: String,
) : ExpenseItem
