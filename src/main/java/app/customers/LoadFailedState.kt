/*
 * Carries the failure text set when loading the customer fails.
 */
package app.customers

public data class LoadFailedState(val text: String) : ContactState {
    override fun toString(): String = "LoadFailed(text=$text)"
}
