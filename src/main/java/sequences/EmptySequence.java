/*
 * Singleton Traversable whose drop and take ignore the amount and return INSTANCE itself, and
 * whose iterator is the shared DocumentWriter.INSTANCE.
 */
package sequences;

import collections.DocumentWriter;

import java.util.Iterator;

public final class EmptySequence implements SequenceWindow, Traversable {
    public static final EmptySequence INSTANCE = new EmptySequence();

    @Override
    public Traversable drop(int amount) {
        return INSTANCE;
    }

    @Override
    public Iterator<Object> iterator() {
        return DocumentWriter.INSTANCE;
    }

    @Override
    public Traversable take(int amount) {
        return INSTANCE;
    }
}
