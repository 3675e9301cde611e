/*
 * Adapts one stored object to Traversable, choosing by mode how iterator() presents it.
 */
package sequences;

import java.util.Iterator;

public final class DeferredIterable implements Traversable {

    public final int mode;

    public final Object value;

    public DeferredIterable(int mode, Object value) {
        this.mode = mode;
        this.value = value;
    }

    /**
     * Casts without checking, so a non-Iterator value fails with ClassCastException; every call
     * returns the same iterator, so only the first traversal sees all elements.
     */
    private final Iterator asIterator() {
        return (Iterator) value;
    }

    // mode 0 yields the value once, otherwise the value is itself the iterator
    @Override
    public Iterator<Object> iterator() {
        switch (mode) {
            case 0:
                return new SingleValueIterator(value);
            default:
                return asIterator();
        }
    }
}
