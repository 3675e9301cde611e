package app.sketch;


/**
 * Immutable choice made of a label, an enabled flag and a ChoiceEdit. equals and hashCode use all
 * three fields.
 */
public final class ActionChoice {

    public final String label;
    public final boolean enabled;
    public final ChoiceEdit edit;

    public ActionChoice(
        final String label,
        final boolean enabled,
        final ChoiceEdit edit) {

        this.label = label;
        this.enabled = enabled;
        this.edit = edit;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this != o) {

            // label and edit must be non-null, because equals and hashCode call methods on them
            // directly.
            return o instanceof ActionChoice
                && this.label.equals(((ActionChoice) o).label)
                && this.enabled == ((ActionChoice) o).enabled
                && this.edit.equals(((ActionChoice) o).edit);
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {

        // Example: for label "A" (hash 65) with enabled true (1231), (65*31 + 1231)*31 = 100626,
        // and the edit's hash is added to that.
        return this.edit.hashCode()
            + ((this.label.hashCode() * 31) + Boolean.hashCode(this.enabled)) * 31;
    }

    @Override
    public final String toString() {
        return "ActionChoice(" +

            "label=" + label +
            ", enabled=" + enabled +
            ", edit=" + edit +
            ")";
    }
}
