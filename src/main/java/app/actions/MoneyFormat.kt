@file:JvmName("MoneyFormat")

package app.actions

import com.welnomex.mobile.core.money.CurrencyMeta

/**
 * [amount] in minor units as text in [currency]: digits grouped by its thousands separator, its
 * fraction digits after its decimal separator, and its symbol before or after the amount.
 */
fun formatMoney(amount: Long, currency: CurrencyMeta): String {
    val digits = amount.toString().removePrefix("-")
    val padded = digits.padStart(currency.decimals + 1, '0')
    var text = groupDigits(padded.dropLast(currency.decimals), currency.thousandsSep)
    val fraction = padded.takeLast(currency.decimals)
    // With zero fraction digits there is no decimal separator. An empty symbol is left out.
    // Any symbolPosition other than "before" puts the symbol after the amount, separated by a
    // space.
    if (currency.decimals > 0) {
        text = text + currency.decimalSep + fraction
    }
    // A negative amount gets U+2212 MINUS SIGN in front of the whole string, before any
    // leading symbol.
    val sign = if (amount < 0L) "\u2212" else ""
    if (currency.symbol.length != 0) {
        if (currency.symbolPosition == "before") {
            text = currency.symbol + text
        } else {
            text = text + " " + currency.symbol
        }
    }
    return sign + text
}

// "1234567" with " " gives "1 234 567".
private fun groupDigits(whole: String, separator: String): String {
    val head = whole.length % 3
    val groups = (if (head > 0) listOf(whole.take(head)) else emptyList()) + whole.drop(head).chunked(3)
    return groups.joinToString(separator)
}
