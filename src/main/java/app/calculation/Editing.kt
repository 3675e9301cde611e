/*
 * Screen state while editing text, with saving, error and exit-prompt flags.
 */
package app.calculation

data class Editing(
    val product: String,
    val size: String,
    val saved: String,
    val text: String,
    val saving: Boolean,
    val error: String?,
    val askingExit: Boolean,
) : ScreenState
