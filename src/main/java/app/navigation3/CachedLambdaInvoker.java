/*
 * Replays one of two main-screen composables with the stored lambda when invoked with a composer
 * and an integer. The kind field picks the target. Before the call, the stored flags are combined
 * with 1 and passed through b1.u_2.H.
 */
package app.navigation3;

/**
 * Composable lambda that hands a cached composable lambda to the toggle
 * or the animated float content of the main screen.
 */
public final class CachedLambdaInvoker implements za.p_2 {
    public final int kind;
    public final m1.d_2 cachedLambda;
    public final int changedFlags;

    public CachedLambdaInvoker(m1.d_2 cachedAlpha, int startOf, int kind) {
        this.kind = kind;
        this.cachedLambda = cachedAlpha;
        this.changedFlags = startOf;
    }

    @Override
    public final Object invoke(Object font, Object value) {
        int kind = this.kind;
        b1.n_2 composer = (b1.n_2) font;
        ((Integer) value).getClass();
        // The Integer argument is only cast and null-checked, so anything else fails fast. Kind 0
        // selects ToggleContent and any other value selects AnimatedFloatContent.
        switch (kind) {
            case 0: {
                int changed = b1.u_2.H(this.changedFlags | 1);
                MainScreenKt.ToggleContent(this.cachedLambda, composer, changed);
                break;
            }
            default: {
                int changed = b1.u_2.H(this.changedFlags | 1);
                MainScreenKt.AnimatedFloatContent(this.cachedLambda, composer, changed);
                break;
            }
        }
        return ka.z_2.a;
    }
}
