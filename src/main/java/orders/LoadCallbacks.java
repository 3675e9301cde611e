/*
 * Exposes one shared constant: an inclusive integer range from 1 to 300.
 */
package orders;

import kotlin.ranges.IntRange;

public abstract class LoadCallbacks {
    public static final IntRange defaultRange = new IntRange(1, 300);
}
