package app.legal2;

public abstract class Defaults {
    /**
     * A single shared instance, created once when the class loads.
     */
    public static final fb.g_2 DEFAULT_SPEC = new fb.g_2(2, 100, 1);
}
