/*
 * Holds one shared constant, the inclusive integer range from 2 to 100.
 */
package app.legal2;

import kotlin.ranges.IntRange;

public abstract class Defaults {
    public static final IntRange DEFAULT_SPEC = new IntRange(2, 100);
}
