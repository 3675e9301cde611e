/*
 * Turns dotted text such as "0.2.1" back into a Path2, returning null on malformed input.
 */
package app.layout

object PathParser {
    fun parsePath(raw: String): Path2? {
        val split = raw.split(".")
        if (split.isEmpty() || split.first() != "0") return null
        // Any non-number, even an empty segment, rejects the whole path.
        val segs = split.drop(1).map { it.toIntOrNull() ?: return null }
        if (segs.any { it < 0 }) return null
        return Path2(segs)
    }
}
