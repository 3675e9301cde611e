package money

import app.money.CurrencyParser
import app.money.InvalidResult
import app.money.OkMoneyResult
import com.welnomex.mobile.core.money.CurrencyMeta
import input.PriceInput
import input.PriceInvalid
import input.PriceRejected
import input.PriceValid

/** Reads a negotiated price typed in [currency]: the parser's refusal, a price not above zero, or the price. */
fun parsePrice(text: String, currency: CurrencyMeta): PriceInput = when (val parsed = CurrencyParser.parseAmount(text, currency)) {
    is InvalidResult -> PriceRejected(parsed.message)
    is OkMoneyResult -> if (parsed.minorUnits > 0) PriceValid(parsed.minorUnits) else PriceInvalid
}
