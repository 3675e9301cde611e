package app.layout

data class NotADoor(val path: Path2) : ValidationError {
    /**
     * Fixed user-facing text; the path is kept but never shown in it.
     */
    override val message: String get() = "Это не дверь — направление и роль створки задаются только у двери."
}
