/*
 * Notice state that carries only a message text to show.
 */
package app.pelvabex.ui

data class TextState(val message: String) : NoticeUiState {
    override fun toString(): String = "Text(message=$message)"
}
