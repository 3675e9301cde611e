package app.support2;

import kotlin.ranges.IntRange;

/**
 * Inclusive ranges with step 1: fast is 5 to 200, slow is 10 to 5000.
 */
public abstract class RetryPolicies {
    public static final IntRange fastPolicy = new IntRange(5, 200, 1);
    public static final IntRange slowPolicy = new IntRange(10, 5000, 1);
}
