/*
 * Addresses a layout node by child indexes counted from the root.
 */
package app.layout

data class Path2(val segments: List<Int>) {
    /**
     * Segments [2, 1] give "0.2.1", and ROOT gives "0".
     */
    fun join(): String = (listOf(0) + segments).joinToString(".")
    fun parent(): Path2? = if (segments.isEmpty()) null else Path2(segments.dropLast(1))
    override fun toString(): String = join()
    companion object { val ROOT = Path2(emptyList()) }
}
