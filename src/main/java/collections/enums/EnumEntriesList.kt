/*
 * Serves an enum's entries as a read-only, random-access list whose lookups use the element's
 * ordinal instead of scanning.
 */
package collections.enums

import java.io.Serializable
import java.util.RandomAccess

/** Read-only list over an enum's entries array, indexed by ordinal. */
class EnumEntriesList<E : Enum<E>>(private val entries: Array<E>) :
    AbstractList<E>(),
    EnumEntries<E>,
    RandomAccess,
    Serializable {

    override val size get() = entries.size

    override fun get(index: Int): E {
        if (index !in entries.indices) throw IndexOutOfBoundsException("index: $index, size: $size")
        return entries[index]
    }

    override fun contains(element: E): Boolean {
        if (element.ordinal !in entries.indices) return false
        return entries[element.ordinal] == element
    }

    /**
     * Constant-time lookup: ordinal 2 checks only entries[2]. An out-of-range or mismatched slot
     * gives -1.
     */
    override fun indexOf(element: E): Int {
        val ordinal = element.ordinal
        if (ordinal !in entries.indices) return -1
        if (entries[ordinal] != element) return -1
        return ordinal
    }

    /**
     * Enum entries are distinct, so the first index is also the last.
     */
    override fun lastIndexOf(element: E): Int {
        return indexOf(element)
    }
}
