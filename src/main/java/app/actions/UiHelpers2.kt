package app.actions

import com.welnomex.mobile.core.money.CurrencyMeta

object UiHelpers2 {
    @JvmStatic
    fun isTerminalStatus(status: String): Boolean {
        // Any other status counts as terminal, including unknown or differently cased strings.
        return status != "NEW" && status != "CONFIRMED" && status != "PAID"
    }

    @JvmStatic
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
}
