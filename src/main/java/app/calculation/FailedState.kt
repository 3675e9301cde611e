/*
 * Load state that carries a failure message as plain text.
 */
package app.calculation

data class FailedState(val text: String) : LoadState {
    /**
     * Prints under the shorter name Failed.
     */
    override fun toString(): String = "Failed(text=$text)"
}
