package app.navigation3;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Holds the cached composable lambda wrapping {@link CardContentLambda}.
 */
public abstract class ComposeCacheHolder {
    /**
     * Created once at class load, so every caller shares this one wrapper.
     */
    public static final ComposableLambda cachedLambda = ComposableLambdaKt.composableLambdaInstance(478978488, false, CardContentLambda.INSTANCE);
}
