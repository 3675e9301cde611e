/*
 * Validation error when the cell at the path has no division to remove.
 */
package app.layout

data class NothingToRemove(val path: Path2) : ValidationError {
    override fun getMessage(): String = "В этой ячейке нет деления."
}
