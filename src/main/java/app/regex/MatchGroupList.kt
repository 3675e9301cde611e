/*
 * Exposes the groups of a regex match as a read-only list of nullable strings, in one of two modes
 * fixed by the constructor used. Lazy mode reads each group from the matcher inside an
 * InternalInfo whenever it is asked for. Eager mode reads from a list given at construction. Every
 * override branches on kind and casts source to the type that kind pairs with.
 */
package app.regex

import la.e_2
import la.n_2
import la.y_2

/**
 * The constructor is private, so only the two public constructors set kind, and each passes the
 * source type its kind expects.
 */
public class MatchGroupList private constructor(
    private val kind: Int,
    source: Any,
) : e_2<String?>(0) {

    // Lists the groups of a match; index 0 is the whole match.
    public constructor(source: InternalInfo) : this(KIND_REGEX_LAZY, source)

    // Read-only view over [delegate]; indices are mapped through n_2.y0.
    public constructor(delegate: List<String?>) : this(KIND_EAGER_SNAPSHOT, delegate)

    private companion object {
        private const val KIND_REGEX_LAZY = 0
        private const val KIND_EAGER_SNAPSHOT = 1
    }

    /**
     * Kept as Any and cast in each method. The casts cannot fail because kind and source type are
     * always paired.
     */
    private val source: Any = source

    override fun a(): Int {
        return when (kind) {
            // groupCount() does not count group 0, so one is added. A pattern with two capturing
            // groups gives size 3.
            KIND_REGEX_LAZY -> (source as InternalInfo).matcher.groupCount() + 1
            else -> (source as List<*>).size
        }
    }

    override fun iterator(): Iterator<String?> {
        return when (kind) {
            // In eager mode the iterator is built with y_2 starting at position 0. Lazy mode keeps
            // the superclass iterator.
            KIND_EAGER_SNAPSHOT -> y_2(this, 0)
            else -> super.iterator()
        }
    }

    override fun listIterator(): ListIterator<String?> {
        return when (kind) {
            KIND_EAGER_SNAPSHOT -> y_2(this, 0)
            else -> super.listIterator()
        }
    }

    override fun listIterator(index: Int): ListIterator<String?> {
        return when (kind) {
            // The requested start index is passed to y_2 unchanged.
            KIND_EAGER_SNAPSHOT -> y_2(this, index)
            else -> super.listIterator(index)
        }
    }

    override operator fun contains(element: String?): Boolean {
        return when (kind) {
            // get never returns null in lazy mode, so a null search answers false without
            // scanning.
            KIND_REGEX_LAZY -> if (element != null) {
                super.contains(element)
            } else {
                false
            }

            else -> super.contains(element)
        }
    }

    override operator fun get(index: Int): String? {
        return when (kind) {
            // Matcher.group returns null for a group that did not take part in the match, and this
            // is mapped to "". With (a)|(b) matching "b", group 1 reads as "".
            KIND_REGEX_LAZY -> (source as InternalInfo).matcher.group(index) ?: ""
            else -> (source as List<String?>)[n_2.y0(index, this)]
        }
    }

    override fun indexOf(element: String?): Int {
        return when (kind) {
            // For the same reason as contains, a null element is reported at -1 without a scan.
            KIND_REGEX_LAZY -> if (element != null) {
                super.indexOf(element)
            } else {
                -1
            }

            else -> super.indexOf(element)
        }
    }

    override fun lastIndexOf(element: String?): Int {
        return when (kind) {
            KIND_REGEX_LAZY -> if (element != null) {
                super.lastIndexOf(element)
            } else {
                -1
            }

            else -> super.lastIndexOf(element)
        }
    }
}
