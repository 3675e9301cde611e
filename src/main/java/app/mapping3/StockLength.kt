package app.mapping3

import kotlin.time.Instant

/** An order offered for custom stick lengths: its id, number, customer, positions, status and creation time (ValueMapper case 18). */
data class StockLength(
    val id: String,
    val number: String?,
    val customerName: String,
    val itemCount: Int,
    val status: String,
    val createdAt: Instant?,
)
