/*
 * Carries the id of a calculation to open, printed as Open(...).
 */
package app.calculation2

internal data class CalculationIdIntent(
    val calculationId: String,
) : CalculationIntent {

    override fun toString(): String = "Open(calculationId=$calculationId)"
}
