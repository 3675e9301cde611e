/*
 * Immutable value that pairs a Box, a BarStyle kind and a list of grooveYs, with field-by-field
 * equality, a matching 31-based hash and a readable toString.
 */
package sketch;

import app.layout.BarStyle;
import java.util.List;

public final class FieldFill {
    public final Box box;
    public final BarStyle kind;
    public final List<Double> grooveYs;

    public FieldFill(Box box, BarStyle kind, List<Double> grooveYs) {
        this.box = box;
        this.kind = kind;
        this.grooveYs = grooveYs;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof FieldFill) {
                FieldFill that = (FieldFill) other;
                // kind is compared by identity while box and grooveYs use equals; a null box or
                // grooveYs makes equals and hashCode throw.
                if (this.box.equals(that.box) &&
                        this.kind == that.kind &&
                        this.grooveYs.equals(that.grooveYs)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = this.box.hashCode() * 31;
        result = (result + this.kind.hashCode()) * 31;
        return this.grooveYs.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "FieldFill(box=" + this.box + ", kind=" + this.kind + ", grooveYs=" + this.grooveYs + ")";
    }
}
