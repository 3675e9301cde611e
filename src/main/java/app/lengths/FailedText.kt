/*
 * Failure of a facade action, with message and retry flag.
 */
package app.lengths

internal data class FailedText(val text: String, val canRetry: Boolean) : FacadeAction {
    override fun toString() = "Failed(text=$text, canRetry=$canRetry)"
}
