/*
 * Validation error with a fixed message: swing and sash role apply only to doors.
 */
package app.layout

data class NotADoor(val path: Path2) : ValidationError {
    override fun getMessage(): String = "Это не дверь — направление и роль створки задаются только у двери."
}
