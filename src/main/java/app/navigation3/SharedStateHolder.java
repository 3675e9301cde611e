package app.navigation3;

/**
 * Holds a shared state flow, initially null, and its read-only view.
 */
public abstract class SharedStateHolder {
    public static final ob.t0_2 mutableState = ob.k0_2.b(null);
    /**
     * A read-only view over mutableState. Only mutableState can be written.
     */
    public static final ob.f0_2 state = ob.k0_2.e(SharedStateHolder.mutableState);
}
