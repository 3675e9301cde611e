/*
 * Immutable record of dimension lines, plates and two depths, shelfDp and sideShelfDp, with value
 * equality, a 31-based hash and toString. The static EMPTY instance serves callers that need a
 * value with no lines or plates.
 */
package sketch;


import java.util.List;

import kotlin.collections.CollectionsKt;

public final class WorkFieldDimensions {
    public final List<DimLine> lines;
    public final List<DimPlate> plates;
    public final double shelfDp;
    public final double sideShelfDp;

    public static final WorkFieldDimensions EMPTY;

    public WorkFieldDimensions(List<DimLine> lines, List<DimPlate> plates, double shelfDp, double sideShelfDp) {
        this.lines = lines;
        this.plates = plates;
        this.shelfDp = shelfDp;
        this.sideShelfDp = sideShelfDp;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof WorkFieldDimensions) {
                WorkFieldDimensions that = (WorkFieldDimensions) other;
                // Lists are compared with List.equals, so element order matters; the depths use
                // Double.compare, so NaN equals NaN and 0.0 differs from -0.0.
                if (this.lines.equals(that.lines) &&
                        this.plates.equals(that.plates) &&
                        Double.compare(this.shelfDp, that.shelfDp) == 0 &&
                        Double.compare(this.sideShelfDp, that.sideShelfDp) == 0) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The fold works out to h(lines) * 29791 + h(plates) * 961 + h(shelfDp) * 31 +
        // h(sideShelfDp), with int overflow wrapping.
        int result = this.lines.hashCode() * 31;
        result = (result + this.plates.hashCode()) * 31;
        result = ((result) + Double.hashCode(this.shelfDp)) * 31;
        return Double.hashCode(this.sideShelfDp) + result;
    }

    @Override
    public final String toString() {
        return "WorkFieldDimensions(lines=" + this.lines + ", plates=" + this.plates + ", shelfDp=" + this.shelfDp + ", sideShelfDp=" + this.sideShelfDp + ")";
    }

    static {
        List empty = CollectionsKt.emptyList();
        // EMPTY uses one shared empty list for both lines and plates, and zero depths.
        EMPTY = new WorkFieldDimensions(empty, empty, 0.0, 0.0);
    }
}
