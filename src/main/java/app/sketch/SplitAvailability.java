/*
 * Holds four flags saying whether a split into two or three columns or rows is allowed, and
 * answers lookups for a LayoutDirection and a count through isAvailable. Its lookup parameters
 * match those of the onSplit callback.
 */
package app.sketch;

import app.layout.LayoutDirection;

public final class SplitAvailability {

    public final boolean colsTwo;
    public final boolean colsThree;
    public final boolean rowsTwo;
    public final boolean rowsThree;

    public SplitAvailability(boolean colsTwo, boolean colsThree, boolean rowsTwo, boolean rowsThree) {
        this.colsTwo = colsTwo;
        this.colsThree = colsThree;
        this.rowsTwo = rowsTwo;
        this.rowsThree = rowsThree;
    }

    /**
     * Only a count of exactly 2 selects a two-way flag; any other count, such as 3, 4 or 0, reads
     * the three-way flag for its direction.
     */
    public final boolean isAvailable(LayoutDirection layoutDirection, int i) {
        LayoutDirection layoutDirection2 = LayoutDirection.COLS;
        if (layoutDirection == layoutDirection2 && i == 2) {
            return this.colsTwo;
        }
        // Any direction other than COLS, null included, goes to the rows flags below. Example:
        // (COLS, 3) returns colsThree, and a null direction with 2 returns rowsTwo.
        if (layoutDirection == layoutDirection2) {
            return this.colsThree;
        }
        if (i == 2) {
            return this.rowsTwo;
        }
        return this.rowsThree;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SplitAvailability)) {
            return false;
        }
        SplitAvailability splitAvailability = (SplitAvailability) obj;
        return this.colsTwo == splitAvailability.colsTwo
                && this.colsThree == splitAvailability.colsThree
                && this.rowsTwo == splitAvailability.rowsTwo
                && this.rowsThree == splitAvailability.rowsThree;
    }

    @Override
    public final int hashCode() {
        int result = ((((Boolean.hashCode(this.colsTwo) * 31) + Boolean.hashCode(this.colsThree)) * 31) + Boolean.hashCode(this.rowsTwo)) * 31;
        return Boolean.hashCode(this.rowsThree) + result;
    }

    @Override
    public final String toString() {
        return "SplitAvailability(colsTwo=" + this.colsTwo + ", colsThree=" + this.colsThree + ", rowsTwo=" + this.rowsTwo + ", rowsThree=" + this.rowsThree + ")";
    }
}
