/*
 * Validation error for a path naming a single cell, which has no division.
 */
package app.layout

data class NotASplit(val path: Path2) : ValidationError {
    override fun getMessage(): String = "Это одна ячейка — у неё нет деления."
}
