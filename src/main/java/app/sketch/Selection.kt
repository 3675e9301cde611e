package app.sketch

import app.layout.Path2

/** Выбранная ячейка: путь и окно. */
data class Selection(
    val path: Path2?,
    val window: FocusField?,
)
