/*
 * Immutable field with a numeric weight and an optional BarStyle fill; equality, hash and text
 * form use both values, and a masked copy helper builds a new field that reuses chosen values.
 */
package app.layout;

public final class WeightedField {

    public final BarStyle fill;

    public final double weight;

    public WeightedField(double d, BarStyle barStyle) {
        this.weight = d;
        this.fill = barStyle;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WeightedField)) {
            return false;
        }
        WeightedField weightedField = (WeightedField) other;
        // Double.compare treats NaN as equal to NaN and tells 0.0 from -0.0, unlike ==.
        return Double.compare(this.weight, weightedField.weight) == 0 && this.fill == weightedField.fill;
    }

    public final int hashCode() {
        int iHashCode = Double.hashCode(this.weight) * 31;
        BarStyle barStyle = this.fill;
        // A null fill adds 0 to the hash.
        return iHashCode + (barStyle == null ? 0 : barStyle.hashCode());
    }

    public final String toString() {
        return "LayoutField(weight=" + this.weight + ", fill=" + this.fill + ")";
    }

    // Bits of the mask select which values are taken from the given field instead of the arguments.
    public static WeightedField copy$default(WeightedField weightedField, double d, BarStyle barStyle, int i) {
        // With mask 1 the weight comes from the given field; with mask 3 both values do, giving an
        // equal copy.
        if ((i & 1) != 0) {
            d = weightedField.weight;
        }
        if ((i & 2) != 0) {
            barStyle = weightedField.fill;
        }
        return new WeightedField(d, barStyle);
    }
}
