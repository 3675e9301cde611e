package app.billing.ui

import app.actions.UiHelpers2.formatMoney
import com.welnomex.mobile.core.money.CurrencyMeta

/** Currency symbols by ISO code. Unknown codes fall back to the raw ISO code. */
private val currencySymbols = mapOf(
    "TJS" to "смн",
    "RUB" to "₽",
    "USD" to "$",
    "EUR" to "€",
    "UZS" to "сум",
    "KZT" to "₸",
    "KGS" to "с",
    "TMT" to "m",
    "TRY" to "₺",
)

/** Formats [amountMinor] with the symbol of [currencyCode]. */
fun formatAmount(amountMinor: Long, currencyCode: String): String =
    formatMoney(amountMinor, currencyMetaFor(currencyCode))

internal fun currencyMetaFor(currencyCode: String): CurrencyMeta {
    // Trimmed and upper-cased so that " usd" still finds the "USD" key.
    val code = currencyCode.trim().uppercase()
    val base = CurrencyMeta.Unknown
    // An unknown code is shown as the ISO code itself, e.g. "GBP".
    val symbol = currencySymbols[code] ?: code
    val meta = base.copy(symbol = symbol)
    return when (code) {
        "USD" -> meta.copy(symbolPosition = CurrencyMeta.SYMBOL_BEFORE)
        else -> meta
    }
}

/** Russian plural of "месяц". */
fun formatMonths(n: Int): String {
    val mod100 = n % 100
    val mod10 = n % 10
    val word = when {
        // This case is checked before the last-digit cases, so 11 gives "11 месяцев", not "11
        // месяц". Also 21 gives "21 месяц", 3 gives "3 месяца" and 5 gives "5 месяцев".
        mod100 in 11..14 -> "месяцев"
        mod10 == 1 -> "месяц"
        mod10 in 2..4 -> "месяца"
        else -> "месяцев"
    }
    return "$n $word"
}
