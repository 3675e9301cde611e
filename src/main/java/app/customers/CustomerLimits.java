package app.customers;

/**
 * Holds a shared inclusive IntRange from 1 to 100, so both ends are in range.
 */
public abstract class CustomerLimits {

    public static final kotlin.ranges.IntRange limits = new kotlin.ranges.IntRange(1, 100);
}
