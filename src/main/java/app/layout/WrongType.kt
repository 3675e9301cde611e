package app.layout

/**
 * expected names the type the field should have had at path.
 */
data class WrongType(val path: Path2, val field: String, val expected: String) : PathError {
    // The joined path text is built here but not kept.
    init {
        path.join()
    }
}
