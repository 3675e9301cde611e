package app.layout

data class NotALeaf(val path: Path2) : ValidationError {
    /**
     * The message text is the same for every path; path is not included.
     */
    override val message: String get() = "Это не ячейка, а группа секций — выберите ячейку внутри неё."
}
