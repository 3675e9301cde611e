package app.layout

data class NotASplit(val path: Path2) : ValidationError {
    /**
     * Fixed text; callers must read path themselves to locate the node.
     */
    override val message: String get() = "Это одна ячейка — у неё нет деления."
}
