/*
 * A failure state holding a message text that serves as a calculation view, calculation or UI
 * state; two instances are equal when their texts match.
 */
package app.calculation

internal class Failed(val text: String) : CalculationViewState, CalculationState, UiState {

    override fun equals(other: Any?) = this === other || other is Failed && text == other.text
    override fun hashCode() = text.hashCode()
    override fun toString() = "Failed(text=$text)"
}
