/*
 * Turns raw strings into typed values and gives null instead of failing: an amount becomes minor
 * units through CurrencyParser, and a text becomes a LocalDate.
 */
package app.formula

import app.money.CurrencyParser
import app.money.OkMoneyResult
import com.welnomex.mobile.core.money.CurrencyMeta
import kotlinx.datetime.LocalDate

fun parseMoney(raw: String, meta: CurrencyMeta): Long? =
    when (val r = CurrencyParser.parseAmount(raw, meta)) {
        is OkMoneyResult -> r.minorUnits
        else -> null
    }

fun parseUrlOrNull(raw: String): LocalDate? =
    raw.runCatching { LocalDate.parse(this) }.getOrNull()
