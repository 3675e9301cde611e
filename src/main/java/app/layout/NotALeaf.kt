/*
 * Validation error for a path naming a group of sections, not a cell.
 */
package app.layout

data class NotALeaf(val path: Path2) : ValidationError {
    override fun getMessage(): String = "Это не ячейка, а группа секций — выберите ячейку внутри неё."
}
