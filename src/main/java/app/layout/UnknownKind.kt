package app.layout

/**
 * kind may be null as well as an unrecognized string.
 */
data class UnknownKind(val path: Path2, val kind: String?) : PathError {
    // The joined path text is built here but not kept.
    init {
        path.join()
    }
}
