/*
 * Pairs a label with its display value for one row.
 */
package app.calculation

data class FactRow(val label: String, val value: String)
