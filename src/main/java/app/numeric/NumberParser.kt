/*
 * Parses typed decimal input into a normalized dot-separated plain string plus its double, and
 * converts between that plain form and fixed-point longs. parse trims the input and rejects inner
 * whitespace, any character other than digits and one separator, a minus on a nonzero value, too
 * many fraction digits and too many significant digits. It then rebuilds the number through
 * joinDecimal, which formatScaled also uses.
 */
package app.numeric

import kotlin.math.abs
import kotlin.math.floor

internal object NumberParser {

  /**
   * A dot or a comma is read as the decimal point, and parse always outputs a dot.
   */
  @JvmField val decimalSeparators = setOf('.', ',')

  @JvmField val groupingSpaces = setOf('\u00A0', '\u2009', '\u202F')

  @JvmField val numberPattern = Regex("^(-?)(\\d+)(?:\\.(\\d*))?(?:[eE]([+-]?\\d+))?$")

  // Formats a fixed-point value that carries [scale] fraction digits.
  fun formatScaled(value: Long, scale: Int): String {
    val isNegative = value < 0L
    val absolute = abs(value)
    // Padding to scale + 1 digits leaves at least one integer digit, so 5 with scale 2 becomes
    // "005" and splits into "0" and "05", giving "0.05".
    val scaled = absolute.toString().padStart(scale + 1, '0')
    val integerPart = scaled.dropLast(scale).trimStart('0')
    val rawFraction = scaled.takeLast(scale)
    val fraction = rawFraction.trimEnd('0')
    val joined = joinDecimal(integerPart, fraction)
    return if (isNegative && joined != "0") "-$joined" else joined
  }

  // Rounds to the nearest whole number, halves going up.
  fun roundHalfUp(value: Double): Long {
    val floored = floor(value)
    // Compares the distance above the floor, so 2.5 gives 3 and -2.5 gives -2, because floor(-2.5)
    // is -3 and the remainder is 0.5.
    return if (value - floored >= 0.5) floored.toLong() + 1L else floored.toLong()
  }

  /**
   * Returns InvalidState with the first failing ParseError, or ParsedOk. A null maxFraction allows
   * any number of fraction digits.
   */
  fun parse(maxFraction: Int?, raw: String): ParseResult {
    var stringValue = raw.trim().toString()

    if (stringValue.isEmpty()) {
      return InvalidState(ParseError.EMPTY)
    }

    // Whitespace that remains after trimming sits inside the number, such as a digit-group space,
    // so the input is rejected.
    for (char in stringValue) {
      if (char.isWhitespace()) {
        return InvalidState(ParseError.NOT_A_NUMBER)
      }
      if (char in groupingSpaces) {
        return InvalidState(ParseError.NOT_A_NUMBER)
      }
    }

    // Both the ASCII hyphen and the Unicode minus sign mark the value as negative.
    val isNegative = stringValue.first() == '-' || stringValue.first() == '\u2212'
    if (isNegative) {
      stringValue = stringValue.drop(1)
    }

    val decimalCount = stringValue.count { it in decimalSeparators }
    // Strings such as ".5" and "5." pass with one side empty, but a lone separator gives null.
    val match = if (decimalCount <= 1) {
      var digitsOnly = true
      for (char in stringValue) {
        if (char !in '0'..'9' && char !in decimalSeparators) {
          digitsOnly = false
          break
        }
      }
      if (digitsOnly) {
        val separatorIndex = stringValue.indexOfFirst { it in decimalSeparators }
        val intPart = if (separatorIndex >= 0) stringValue.take(separatorIndex) else stringValue
        val fracPart = if (separatorIndex >= 0) stringValue.drop(separatorIndex + 1) else ""
        if (intPart.isEmpty() && fracPart.isEmpty()) null else Pair(intPart, fracPart)
      } else null
    } else null

    if (match == null) {
      return InvalidState(ParseError.NOT_A_NUMBER)
    }

    // "007,50" becomes the parts "7" and "5".
    val integerPart = match.first.trimStart('0')
    val fractionPart = match.second.trimEnd('0')
    val isEffectivelyZero = integerPart.isEmpty() && fractionPart.isEmpty()
    // A negative zero such as "-0.00" is accepted and comes back as "0".
    if (isNegative && !isEffectivelyZero) {
      return InvalidState(ParseError.NEGATIVE)
    }
    if (maxFraction != null && fractionPart.length > maxFraction) {
      return InvalidState(ParseError.TOO_PRECISE)
    }
    // Counts significant digits. For "0.000123" the integer part is empty and the leading fraction
    // zeros are skipped, which gives 3.
    val totalDigits = if (integerPart.isEmpty()) {
      fractionPart.trimStart('0').length
    } else {
      integerPart.length + fractionPart.length
    }
    if (totalDigits > 15) {
      return InvalidState(ParseError.TOO_LONG)
    }
    val plain = joinDecimal(integerPart, fractionPart)
    val value = plain.toDouble()
    return ParsedOk(plain, value)
  }

  /**
   * ("", "5") gives "0.5" and ("7", "") gives "7".
   */
  fun joinDecimal(integerPart: String, fractionPart: String): String {
    val safeInteger = integerPart.ifEmpty { "0" }
    return if (fractionPart.isEmpty()) safeInteger else "$safeInteger.$fractionPart"
  }

  // Turns a plain decimal string into a fixed-point value with [scale] fraction digits.
  fun parseLongScaled(scale: Int, plain: String): Long? {
    val isNegative = plain.startsWith('-')
    val clean = plain.removePrefix("-")
    val parts = clean.split('.')
    if (parts.size > 2) return null
    val intPart = parts[0]
    val fracPart = if (parts.size == 2) parts[1] else ""
    // A fraction longer than scale returns null and is not rounded.
    if (fracPart.length > scale) return null
    // "1.5" with scale 2 becomes "1" + "50", which is 150.
    val combined = (intPart + fracPart.padEnd(scale, '0')).trimStart('0')
    val valueStr = combined.ifEmpty { "0" }
    // Non-digit text and values beyond the Long range both give null.
    val value = valueStr.toLongOrNull() ?: return null
    return if (isNegative) -value else value
  }
}
