/*
 * Checks the text filters in a fixed order (dates, then position counts, then amounts) and returns
 * the message of the first failure, or null if none fails. A blank field always passes its own
 * format check.
 */
package app.lengths

import app.formula.parseMoney
import app.formula.parseUrlOrNull
import app.money.CurrencyParser
import app.money.InvalidResult
import com.welnomex.mobile.core.money.CurrencyMeta

data class ProductionFilters(
    val status: String = "",
    val customer: String = "",
    val address: String = "",
    val dateFrom: String = "",
    val dateTo: String = "",
    val amountFrom: String = "",
    val amountTo: String = "",
    val positionsFrom: String = "",
    val positionsTo: String = "",
) {
    /** Возвращает человекочитаемую ошибку первого некорректного фильтра
     *  или null, если все корректны. Суммы проверяются только при
     *  [checkAmounts]. */
    fun validate(currency: CurrencyMeta, checkAmounts: Boolean): String? {
        // A non-blank date is rejected when parseUrlOrNull returns null for it.
        val badDate = listOf(dateFrom, dateTo).any {
            !it.isBlank() && parseUrlOrNull(it) == null
        }
        if (badDate) return "Дата: ГГГГ-ММ-ДД"
        // Dates are compared as strings, character by character.
        if (!dateFrom.isBlank() && !dateTo.isBlank() && dateFrom > dateTo) {
            return "Дата начала позже даты окончания"
        }

        fun posOk(s: String) = if (s.isBlank()) true
        else s.toIntOrNull()?.let { it >= 0 } == true
        // Each count must be blank or parse to a non-negative Int, so "-1", "2.5" or a value
        // beyond Int range fails here.
        val badPos = posOk(positionsFrom) && posOk(positionsTo)
        if (!badPos) return "Количество позиций — целое число от 0"
        // toInt cannot throw here because both values already passed posOk.
        if (!positionsFrom.isBlank() && !positionsTo.isBlank()
            && positionsFrom.toInt() > positionsTo.toInt()
        ) return "Минимум позиций больше максимума"

        if (!checkAmounts) return null
        // amountFrom is checked before amountTo, so its parse error wins when both are invalid.
        listOf(amountFrom, amountTo).filter { !it.isBlank() }.mapNotNull {
            (CurrencyParser.parseAmount(it, currency) as? InvalidResult)?.message
        }.firstOrNull()?.let { return it }

        // If parseMoney returns null for either amount, the range check is skipped.
        val from = parseMoney(amountFrom, currency)
        val to = parseMoney(amountTo, currency)
        if (from != null && to != null && from > to) {
            return "Минимальная сумма больше максимальной"
        }
        return null
    }
}
