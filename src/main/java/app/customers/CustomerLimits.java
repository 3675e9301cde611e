package app.customers;

public abstract class CustomerLimits {

    /**
     * These are the same three arguments as ContactNormalizer.limits; change both together.
     */
    public static final fb.g_2 limits = new fb.g_2(1, 100, 1);
}
