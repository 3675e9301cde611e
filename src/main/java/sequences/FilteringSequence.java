/*
 * Bundles an Element source, an expected flag and a Mapper predicate; each iterator() call creates
 * a new FilteringIterator over this object.
 */
package sequences;

import functions.Mapper;

import java.util.Iterator;

public final class FilteringSequence implements Traversable {

    public final Element sequence;

    public final boolean expected;

    public final Mapper predicate;

    public FilteringSequence(Element sequence, boolean expected, Mapper predicate) {
        this.sequence = sequence;
        this.expected = expected;
        this.predicate = predicate;
    }

    @Override
    public Iterator<Object> iterator() {
        return new FilteringIterator(this);
    }
}
