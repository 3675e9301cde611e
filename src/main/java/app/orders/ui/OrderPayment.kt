package app.orders.ui

import java.util.Locale

/** Areas of positions, as the cards show them. */
object OrderPayment {
    /** The area of [widthMm] × [heightMm] in m², two decimals: 1200 × 1400 gives "1,68". */
    fun formatSize(widthMm: Int, heightMm: Int): String =
        String.format(Locale.forLanguageTag("ru"), "%.2f", widthMm.toLong() * heightMm / 1_000_000.0)
}
