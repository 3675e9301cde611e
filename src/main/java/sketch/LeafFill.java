/*
 * Immutable pair of a field list and a list of mullion positions as doubles, with value equality
 * by list contents.
 */
package sketch;

import java.util.List;

public final class LeafFill {
    public final List<Field> fields;
    public final List<Double> mullions;

    /**
     * Both lists are kept by reference, so later edits to them change equality and the hash.
     */
    public LeafFill(List<Field> fields, List<Double> mullions) {
        this.fields = fields;
        this.mullions = mullions;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LeafFill)) {
            return false;
        }
        LeafFill leafFill = (LeafFill) obj;
        if (!this.fields.equals(leafFill.fields) || !this.mullions.equals(leafFill.mullions)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.mullions.hashCode() + (this.fields.hashCode() * 31);
    }

    @Override
    public String toString() {
        return "LeafFill(fields=" + this.fields + ", mullions=" + this.mullions + ")";
    }
}
