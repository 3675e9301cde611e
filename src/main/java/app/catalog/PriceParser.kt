/*
 * Turns typed price text into whole minor units and formats minor units back into text. Both
 * parsers remove group-separator characters, then check emptiness and digits and return result
 * objects. MissingValue and NotNumber serve both the decimal and the integer result types.
 * errorMessage maps the decimal parser's failures to Russian messages.
 */
@file:JvmName("PriceParsing")

package app.catalog

/**
 * Space, no-break space, narrow no-break space and thin space, removed wherever they occur.
 */
val groupSeparators: CharArray = charArrayOf(' ', '\u00a0', '\u202f', '\u2009')

/**
 * Either a comma or a period is taken as the decimal point.
 */
val decimalSeparators: CharArray = charArrayOf(',', '.')

// Renders an amount stored in minor units as a decimal string without trailing zeros.
fun formatPrice(minorUnits: Long, decimalPlaces: Int): String {
    // Padding keeps at least one whole digit, e.g. (5, 2) gives "005", then "0" plus "05", giving
    // "0.05".
    val text = minorUnits.toString().padStart(decimalPlaces + 1, '0')
    val wholePart = text.dropLast(decimalPlaces)
    val fractionPart = text.takeLast(decimalPlaces).trimEnd('0')

    return if (fractionPart.isEmpty()) {
        wholePart
    } else {
        wholePart + "." + fractionPart
    }
}

// Parses user input such as "1 250,50" into minor units with the given number of fraction digits.
fun parseDecimalPrice(
    fractionDigits: Int, raw: String
): PriceParseResult {
    val cleaned = buildString {
        for (character in raw) {
            if (character !in groupSeparators) {
                append(character)
            }
        }
    }

    if (cleaned.isEmpty()) {
        return MissingValue
    }

    // Only the first separator splits, so "1.250,5" leaves "250,5" as the fraction and fails as
    // NotNumber.
    val separatorIndex = cleaned.indexOfFirst { it in decimalSeparators }
    val wholeText = if (separatorIndex < 0) cleaned else cleaned.take(separatorIndex)
    val fractionText = if (separatorIndex < 0) "" else cleaned.substring(separatorIndex + 1)

    if (wholeText.isEmpty() || wholeText.any { !it.isDigit() }) {
        return NotNumber
    }

    if (fractionText.any { !it.isDigit() }) {
        return NotNumber
    }

    if (fractionText.length > fractionDigits) {
        return TooManyDecimals
    }

    // Caps significant whole digits at ten before conversion.
    if (wholeText.trimStart('0').length > 10) {
        return TooLarge
    }

    // "1 250,5" with two digits gives "1250" plus "50", giving 125050.
    val digits = (wholeText + fractionText.padEnd(fractionDigits, '0'))
        .trimStart('0')

    // All-zero input such as "0,00" trims to empty and becomes 0.
    val minorUnits = digits.ifEmpty { "0" }.toLong()

    // A result above 2147483647 minor units is rejected.
    if (minorUnits > Int.MAX_VALUE) {
        return TooLarge
    }

    return ParsedPrice(minorUnits)
}

fun parseIntegerPrice(raw: String): IntegerParseResult {
    val cleaned = buildString {
        for (character in raw) {
            if (character !in groupSeparators) {
                append(character)
            }
        }
    }

    if (cleaned.isEmpty()) {
        return MissingValue
    }

    if (cleaned.any { !it.isDigit() }) {
        return NotNumber
    }

    // Digit strings beyond the Int range also come back as NotNumber.
    val value = cleaned.toIntOrNull() ?: return NotNumber
    return ParsedInt(value)
}

fun errorMessage(result: PriceParseResult): String? {
    return when (result) {
        is ParsedPrice -> null
        MissingValue -> "Укажите цену. Для бесплатной позиции введите 0"
        NotNumber -> "Цена — число, например 125,50"
        TooManyDecimals -> "Слишком много знаков после запятой"
        TooLarge -> "Слишком большая сумма"
        else -> null
    }
}
