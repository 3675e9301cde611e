/*
 * Yields its stored value exactly once: hasValue starts true, the first next() clears it and
 * returns the value, and any later next() throws NoSuchElementException.
 */
package sequences;

import java.util.Iterator;
import java.util.NoSuchElementException;

import markers.ReadOnlyMarker;

public final class SingleValueIterator implements Iterator<Object>, ReadOnlyMarker {

    public final Object value;

    /**
     * Only state in the iterator; once false it never becomes true again, so there is no reset,
     * and a null value is still yielded once.
     */
    public boolean hasValue = true;

    public SingleValueIterator(Object value) {
        this.value = value;
    }

    @Override
    public boolean hasNext() {
        return this.hasValue;
    }

    @Override
    public Object next() {
        if (!this.hasValue) {
            throw new NoSuchElementException();
        }
        this.hasValue = false;
        return this.value;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
