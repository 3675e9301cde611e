/*
 * Failed parse outcome holding the user-facing message, with a short string form.
 */
package app.money

data class InvalidResult(val message: String) : ParseResult {
    override fun toString(): String = "Invalid(message=$message)"
}
