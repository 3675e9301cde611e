/*
 * A ValidationError whose message is exactly the given reason text.
 */
package app.layout

data class InvalidArgument(val reason: String) : ValidationError {
    override fun getMessage(): String = reason
}
