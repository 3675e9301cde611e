/*
 * Holds a successful parse as its plain text and double. Equality compares the doubles with
 * compareTo, so NaN equals NaN and 0.0 differs from -0.0.
 */
package app.numeric

internal class ParsedOk(val plain: String, val value: Double) : ParseResult {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ParsedOk) return false
    if (plain != other.plain) return false
    return value.compareTo(other.value) == 0
  }

  override fun hashCode(): Int {
    var hash = plain.hashCode()
    hash = 31 * hash + value.hashCode()
    return hash
  }

  override fun toString(): String = "Ok(plain=$plain, value=$value)"
}
