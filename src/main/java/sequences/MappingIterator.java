/*
 * Iterates an Element's source and passes each item through the Element's transformer, yielding
 * transformed values one at a time; remove is refused.
 */
package sequences;

import java.util.Iterator;

import markers.ReadOnlyMarker;

public final class MappingIterator implements Iterator<Object>, ReadOnlyMarker {

    public final Iterator<Object> inner;

    public final Element sequence;

    /**
     * The source iterator is fetched once here, so each MappingIterator is its own pass over the
     * source.
     */
    public MappingIterator(Element sequence) {
        this.sequence = sequence;
        this.inner = sequence.source.iterator();
    }

    @Override
    public boolean hasNext() {
        return this.inner.hasNext();
    }

    @Override
    public Object next() {
        // The transformer runs once per element, and only when next is called.
        return this.sequence.transformer.invoke(this.inner.next());
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
