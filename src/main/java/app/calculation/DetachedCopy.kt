/*
 * Detached content that holds a copy id and its text, with a short toString.
 */
package app.calculation

data class DetachedCopy(
    val copyId: String,
    val text: String,
) : DetachedContent {
    override fun toString(): String = "Detached(copyId=$copyId, text=$text)"
}
