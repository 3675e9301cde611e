package com.welnomex.mobile.feature.orders.data

import kotlinx.serialization.Serializable

/**
 * Preview of an order transfer: totals and remainders before and after the
 * transfer, plus warnings.
 *
 * @property totalSellingBeforeKopecks Total selling before the transfer.
 * @property totalSellingAfterKopecks Total selling after the transfer.
 * @property remainderBeforeKopecks Customer remainder before the transfer.
 * @property remainderAfterKopecks Customer remainder after the transfer.
 * @property negotiatedPriceStillApplied Whether the negotiated price still applies.
 * @property servicesVersion Version of the services snapshot.
 * @property depositKopecks Deposit amount in kopecks.
 * @property overpaymentAfterKopecks Overpayment amount in kopecks after transfer.
 * @property warnings Human-readable warnings.
 */
@Serializable
data class TransferPreview(
    val totalSellingBeforeKopecks: Long,
    val totalSellingAfterKopecks: Long,
    val remainderBeforeKopecks: Long,
    val remainderAfterKopecks: Long,
    val negotiatedPriceStillApplied: Boolean = false,
    val servicesVersion: String,
    val depositKopecks: Long = 0L,
    val overpaymentAfterKopecks: Long = 0L,
    val warnings: List<String> = emptyList(),
)
