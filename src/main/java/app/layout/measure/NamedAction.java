package app.layout.measure;

/**
 * Holds a label, an enabled flag and an action; all fields are final.
 */
public final class NamedAction {
    public final String label;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> action;

    public NamedAction(String label, boolean enabled, kotlin.jvm.functions.Function0<kotlin.Unit> action) {
        this.label = label;
        this.enabled = enabled;
        this.action = action;
    }
}
