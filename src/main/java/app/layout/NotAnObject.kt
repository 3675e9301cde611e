package app.layout

/**
 * Holds the path of the element that was not an object.
 */
data class NotAnObject(val path: Path2) : PathError {
    // The joined path text is built here but not kept.
    init {
        path.join()
    }
}
