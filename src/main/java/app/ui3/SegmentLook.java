/*
 * Immutable value of four booleans for a segment's selected, enabled, filled and outlined state,
 * with equality over all four, a matching hash and a labelled string form.
 */
package app.ui3;

public final class SegmentLook {
    public final boolean isSelected;
    public final boolean enabled;
    public final boolean filled;
    public final boolean outlined;

    public SegmentLook(boolean isSelected, boolean enabled, boolean filled, boolean outlined) {
        this.isSelected = isSelected;
        this.enabled = enabled;
        this.filled = filled;
        this.outlined = outlined;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SegmentLook)) {
            return false;
        }
        SegmentLook other = (SegmentLook) obj;
        // Fields are compared in declaration order, and the first mismatch returns false.
        if (this.isSelected != other.isSelected) {
            return false;
        }
        if (this.enabled != other.enabled) {
            return false;
        }
        if (this.filled != other.filled) {
            return false;
        }
        return this.outlined == other.outlined;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false; with all four false the fold is
        // ((1237·31+1237)·31+1237)·31+1237 = 38079808.
        int result = Boolean.hashCode(this.isSelected);
        return ((result * 31 + Boolean.hashCode(this.enabled)) * 31 + Boolean.hashCode(this.filled)) * 31 + Boolean.hashCode(this.outlined);
    }

    @Override
    public final String toString() {
        boolean selected = this.isSelected;
        boolean enabled = this.enabled;
        boolean filled = this.filled;
        boolean outlined = this.outlined;
        // Output reads, for example, SegmentLook(isSelected=true, enabled=true, filled=false,
        // outlined=false).
        StringBuilder sb = new StringBuilder("SegmentLook(isSelected=");
        sb.append(selected);
        sb.append(", enabled=");
        sb.append(enabled);
        sb.append(", filled=");
        sb.append(filled);
        sb.append(", outlined=");
        sb.append(outlined);
        sb.append(")");
        return sb.toString();
    }
}
