/*
 * Defines Failed, a UiState variant that carries a single text value.
 */
package app.calculation

data class Failed(val text: String) : UiState
