/*
 * Screen state for a failed load, carrying a single text.
 */
package app.calculation

data class LoadFailed(val text: String) : ScreenState
