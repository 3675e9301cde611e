/*
 * Traversable whose iterator type depends on mode: 0 gives a SourceIterator, 1 a
 * FilteringIterator, and any other mode a TreeWalkIterator, each built over this object. origin
 * and strategy are typed Object so the same fields hold either a start value with a Mapper or a
 * File with a walk order.
 */
package sequences;

import filewalk.TreeWalkIterator;
import filewalk.WalkOrder;

import functions.Mapper;

import java.io.File;
import java.util.Iterator;

public final class SourceSequence implements Traversable {

    public final int mode;

    public final Object origin;

    public final Object strategy;

    public SourceSequence(Mapper nextFunction, int mode, Object origin) {
        this.mode = mode;
        this.origin = origin;
        this.strategy = nextFunction;
    }

    /**
     * Fixes mode 2, which routes iteration to TreeWalkIterator, and sets the strategy to bottom-up
     * order.
     */
    public SourceSequence(File origin) {
        mode = 2;
        WalkOrder order = WalkOrder.BOTTOM_UP;
        this.origin = origin;
        strategy = order;
    }

    @Override
    public Iterator<Object> iterator() {
        switch (mode) {
            case 0:
                return new SourceIterator(this);
            case 1:
                return new FilteringIterator(this);
            default:
                return new TreeWalkIterator(this);
        }
    }
}
