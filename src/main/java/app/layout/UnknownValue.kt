package app.layout

/**
 * Keeps the rejected value text along with its field and path.
 */
data class UnknownValue(val path: Path2, val field: String, val value: String) : PathError {
    // The joined path text is built here but not kept.
    init {
        path.join()
    }
}
