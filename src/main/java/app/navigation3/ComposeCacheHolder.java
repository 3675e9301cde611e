package app.navigation3;

/**
 * Holds the cached composable lambda wrapping {@link CardContentLambda}.
 */
public abstract class ComposeCacheHolder {
    /**
     * Created once at class load, so every caller shares this one wrapper.
     */
    public static final m1.d_2 cachedLambda = new m1.d_2(478978488, CardContentLambda.INSTANCE, false);
}
