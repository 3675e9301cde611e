package app.numeric

/**
 * Parse failure that carries only its reason; two results are equal when their reasons are the
 * same.
 */
data class InvalidState(val reason: ParseErrorKind) : ParseResult {
    override fun toString(): String = "Invalid(reason=$reason)"
}
