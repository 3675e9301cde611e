/*
 * Immutable set of four flags, one per side, with value equality; NONE is a shared all-false value
 * and Companion holds an empty companion instance.
 */
package sketch;


public final class SlidingSides {
    public static final SlidingSidesCompanion Companion = new SlidingSidesCompanion();
    /**
     * Equal by value to any new SlidingSides(false, false, false, false), so callers can compare
     * it with equals rather than by identity.
     */
    public static final SlidingSides NONE = new SlidingSides(false, false, false, false);
    public final boolean bottom;
    public final boolean left;
    public final boolean right;
    public final boolean top;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SlidingSides)) {
            return false;
        }
        SlidingSides slidingSides = (SlidingSides) obj;
        if (this.left != slidingSides.left || this.right != slidingSides.right || this.top != slidingSides.top || this.bottom != slidingSides.bottom) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.bottom) + ((((Boolean.hashCode(this.left) * 31) + Boolean.hashCode(this.right)) * 31) + Boolean.hashCode(this.top)) * 31;
    }

    @Override
    public String toString() {
        // Prints the sides as l, r, t and b rather than by their field names.
        return "SlidingSides(l=" + this.left + ", r=" + this.right + ", t=" + this.top + ", b=" + this.bottom + ")";
    }

    /**
     * Order is left, right, top, bottom, unlike SketchMargins' left, top, right, bottom; mixing
     * them up sets the wrong sides without error.
     */
    public SlidingSides(boolean left2, boolean right2, boolean top2, boolean bottom2) {
        this.left = left2;
        this.right = right2;
        this.top = top2;
        this.bottom = bottom2;
    }
}
