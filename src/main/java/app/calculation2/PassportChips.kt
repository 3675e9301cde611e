/*
 * Groups the three passport chips: system, color and glazing.
 */
package app.calculation2

data class PassportChips(val system: PassportChip, val color: PassportChip, val glazing: PassportChip)
