/*
 * ChoiceEdit value pairing a FacadeType hinge with a SwingDirection swing. Two doors are equal
 * when both fields are the same reference.
 */
package app.sketch;

import app.layout.FacadeType;
import app.layout.SwingDirection;

public final class Door implements ChoiceEdit {

    public final FacadeType hinge;

    public final SwingDirection swing;

    public Door(FacadeType hinge, SwingDirection swing) {
        this.hinge = hinge;
        this.swing = swing;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Door)) return false;
        Door that = (Door) other;
        if (hinge != that.hinge) return false;
        if (swing != that.swing) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // hinge is weighted by 31 and swing is added. Both fields must be non-null, or hashCode
        // throws NullPointerException.
        return swing.hashCode()
                + (hinge.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Door(hinge=" + hinge + ", swing=" + swing + ")";
    }
}
