/*
 * Carries the copyId of a finished detached result, with equality and hash based on that id alone.
 */
package app.calculation

internal class Done(val copyId: String) : DetachedContent {

    override fun equals(other: Any?) = this === other || other is Done && copyId == other.copyId
    override fun hashCode() = copyId.hashCode()
    override fun toString() = "Done(copyId=$copyId)"
}
