package app.numeric

/** The outcome of [NumberParser.parse]: [ParsedOk] or [InvalidState]. */
sealed interface ParseResult

/** Why a number did not parse. */
enum class ParseErrorKind { EMPTY, NOT_A_NUMBER, NEGATIVE, TOO_PRECISE, TOO_LONG }

/** [ParseErrorKind] under the name the parser uses. */
typealias ParseError = ParseErrorKind
