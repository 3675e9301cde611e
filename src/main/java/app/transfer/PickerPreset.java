/*
 * Pairs a display label with a number of days as a value type.
 */
package app.transfer;

public final class PickerPreset {
    public final String label;
    public final int days;

    public PickerPreset(String label, int days) {
        this.label = label;
        this.days = days;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // The label must not be null, because equals and hashCode both call methods on it.
            return (obj instanceof PickerPreset) && this.label.equals(((PickerPreset) obj).label) && this.days == ((PickerPreset) obj).days;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.days) + (this.label.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "PickerPreset(label=" + this.label + ", days=" + this.days + ")";
    }
}
