package app.pelvabex.ui

/** Состояние редактирования наценки. */
data class MarkupEditState(
    val editing: Boolean = false,
    val input: String = "",
    val busy: Boolean = false,
    val message: String? = null,
    val changed: Boolean = false,
)
