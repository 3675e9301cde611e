/*
 * Holds one shared constant range, 1 to 5000 with both ends included.
 */
package app.support2;

import kotlin.ranges.IntRange;

public abstract class PollPolicies {
    public static final IntRange pollPolicy = new IntRange(1, 5000);
}
