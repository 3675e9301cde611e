/*
 * Acts as a comparator with a mode fixed at construction. Mode 0 casts both arguments to
 * RankedItem and returns 0. Any other mode casts to PrioritizedComponent and compares the second
 * priority to the first, giving descending order; for example, 5 sorts before 2.
 */
package app.painter;

import java.util.Comparator;

import app.components.PrioritizedComponent;
import app.items.RankedItem;

public final class OrderComparator implements Comparator {
    public final int order;

    public OrderComparator(int order) {
        this.order = order;
    }

    @Override
    public final int compare(Object object, Object object2) {
        switch (this.order) {
            case 0:
                Object right = object2;
                ((RankedItem) right).getClass();
                ((RankedItem) object).getClass();
                return Integer.valueOf(1).compareTo(Integer.valueOf(1));
            default:
                Object second = object2;
                Object first = object;
                return Integer.valueOf(((PrioritizedComponent) second).priority()).compareTo(Integer.valueOf(((PrioritizedComponent) first).priority()));
        }
    }
}
