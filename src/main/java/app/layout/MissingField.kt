package app.layout

/**
 * Names the absent field at the node that path points to.
 */
data class MissingField(val path: Path2, val field: String) : PathError {
    // The joined path text is built here but not kept.
    init {
        path.join()
    }
}
