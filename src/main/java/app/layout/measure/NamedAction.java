package app.layout.measure;

/**
 * Holds a label, an enabled flag and a za.a_2 action; all fields are final.
 */
public final class NamedAction {
    public final String label;
    public final boolean enabled;
    public final za.a_2 action;

    public NamedAction(String label, boolean enabled, za.a_2 action) {
        this.label = label;
        this.enabled = enabled;
        this.action = action;
    }
}
