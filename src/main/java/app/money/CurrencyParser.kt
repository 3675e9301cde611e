/*
 * Converts between amounts held as whole minor units in a Long and decimal text typed by the user,
 * scaled by the currency's decimals count. formatAmount writes a stored amount as dot-separated
 * text. parseAmount strips spaces, validates the text, and returns either an InvalidResult with a
 * user-facing message or an OkMoneyResult.
 */
package app.money

import com.welnomex.mobile.core.money.CurrencyMeta

object CurrencyParser {
    val decimalSeparators = arrayOf('.', ',').toSet()
    val spaceSeparators = arrayOf(
        '\u00A0',
        '\u2009',
        '\u202F'
    ).toSet()

    public fun formatAmount(amount: Long, currency: CurrencyMeta): String {
        val digits = amount.toString()
            .removePrefix("-")
        // Example: amount 5 with 2 decimals pads to "005", which splits into "0" and "05" to give
        // "0.05".
        val padded = digits.padStart(currency.decimals + 1, '0')
        if (currency.decimals == 0) {
            return digits
        }

        val integer = padded.dropLast(currency.decimals)
        val fraction = padded.takeLast(currency.decimals)
        return "${integer}.$fraction"
    }

    public fun parseAmount(raw: String, currency: CurrencyMeta): ParseResult {
        // Drops ordinary whitespace and the non-breaking and thin space characters, so "1 000,5"
        // becomes "1000,5".
        val normalized = buildString {
            raw.forEach { character ->
                if (!character.isWhitespace() && character !in spaceSeparators) {
                    append(character)
                }
            }
        }
        // Checks run top to bottom and the first match picks the message; null means the text
        // passed every check.
        var error: String? = when {
            normalized.isEmpty() -> "Введите сумму"
            normalized.first() == '-' || normalized.first() == '\u2212' -> {
                "Сумма не может быть отрицательной"
            }

            normalized.count { it in decimalSeparators } > 1 -> {
                "Используйте одну запятую или точку в сумме"
            }

            normalized.any(Character::isDigit) &&
                normalized.any { character ->
                    !character.isDigit() && character !in decimalSeparators
                }
            -> "Введите сумму цифрами; дробную часть отделите запятой или точкой"

            // Catches text with no digits at all, such as "," or letters alone.
            !normalized.any(Character::isDigit) -> "Введите сумму цифрами"

            else -> {
                val fraction = normalized.find { it in decimalSeparators }?.let { separator ->
                    normalized.substringAfter(separator, "")
                }.orEmpty()
                // With 2 decimals, "1.234" has a three-digit fraction and is rejected.
                if (fraction.length > currency.decimals) {
                    when (currency.decimals) {
                        0 -> "Для этой валюты введите целую сумму"
                        else -> {
                            "Не больше ${currency.decimals} знаков после запятой или точки"
                        }
                    }
                } else {
                    null
                }
            }
        }
        if (error != null) {
            return InvalidResult(error)
        }

        // A leading separator leaves an empty integer part, so ".5" reads as integer "0".
        val integer = (normalized.find { it in decimalSeparators }?.let { separator ->
            normalized.substringBefore(separator)
        } ?: normalized).ifEmpty { "0" }
        val fraction = normalized.find { it in decimalSeparators }?.let { separator ->
            normalized.substringAfter(separator, "")
        }.orEmpty()
        val paddedFraction = fraction.padEnd(currency.decimals, '0')
        // Example: "1,5" with 2 decimals joins "1" and "50" into 150 minor units.
        val digits = (integer + paddedFraction).trimStart('0')
        // Digit strings beyond the Long range make toLongOrNull return null, which is reported as
        // too large.
        val amount = digits.ifEmpty { "0" }.toLongOrNull()
            ?: return InvalidResult("Сумма слишком большая. Проверьте число")

        return OkMoneyResult(amount.toLong())
    }
}
