/*
 * Orders Range objects by ascending start and ignores their ends and tags. Both switch branches
 * compare the same way, so every kind value gives the same order.
 */
package app.mapping;

import java.util.Comparator;

public final class RangeStartComparator implements Comparator {
    public final int kind;

    public RangeStartComparator(int kind) {
        this.kind = kind;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return Integer.valueOf(((Range) obj).start).compareTo(Integer.valueOf(((Range) obj2).start));
            default:
                return Integer.valueOf(((Range) obj).start).compareTo(Integer.valueOf(((Range) obj2).start));
        }
    }
}
