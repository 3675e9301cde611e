package app.layout

data class PathNotFound(val path: Path2) : ValidationError {
    /**
     * Same text for any missing path; path stays available for callers.
     */
    override fun getMessage(): String = "Ячейка не найдена — раскладка изменилась, откройте её заново."
}
