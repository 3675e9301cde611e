package app.layout

/**
 * Carries the path of the node whose children list was empty.
 */
data class EmptyChildren(val path: Path2) : PathError {
    // The joined path text is built here but not kept.
    init {
        path.join()
    }
}
