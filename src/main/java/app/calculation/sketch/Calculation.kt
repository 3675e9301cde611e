/*
 * Carries the calculation identifier used to build the sketch image URL.
 */
package app.calculation.sketch

data class Calculation(
    val calculationId: String,
)
