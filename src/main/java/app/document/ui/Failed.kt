package app.document.ui

/**
 * Load state that carries the text of a failure.
 */
data class Failed(val text: String) : LoadState
