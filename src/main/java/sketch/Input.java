/*
 * Immutable bundle of sketch inputs: width and height in mm, column and row level lists, a font
 * size in sp and field rows, with value equality over all six fields.
 */
package sketch;


import java.util.ArrayList;

public final class Input {
    /**
     * The lists are raw ArrayLists, so equality depends on whatever equals their elements define.
     */
    public final ArrayList colsLevels;
    public final double fontSp;
    public final ArrayList fieldRows;
    public final double heightMm;
    public final ArrayList rowsLevels;
    public final double widthMm;

    /**
     * The lists are kept by reference, so later changes a caller makes to them show up here and
     * alter equals and hashCode.
     */
    public Input(double widthMm, double heightMm, ArrayList colsLevels, ArrayList rowsLevels, double fontSp, ArrayList fieldRows) {
        this.widthMm = widthMm;
        this.heightMm = heightMm;
        this.colsLevels = colsLevels;
        this.rowsLevels = rowsLevels;
        this.fontSp = fontSp;
        this.fieldRows = fieldRows;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Input)) {
            return false;
        }
        Input input = (Input) obj;
        // Any null list field makes this throw, because equals is called on this object's lists.
        if (Double.compare(this.widthMm, input.widthMm) != 0 || Double.compare(this.heightMm, input.heightMm) != 0 || !this.colsLevels.equals(input.colsLevels) || !this.rowsLevels.equals(input.rowsLevels) || Double.compare(this.fontSp, input.fontSp) != 0 || !this.fieldRows.equals(input.fieldRows)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same field order as equals: widthMm, heightMm, colsLevels, rowsLevels, fontSp,
        // fieldRows.
        return this.fieldRows.hashCode() + (((this.rowsLevels.hashCode() + ((this.colsLevels.hashCode() + ((Double.hashCode(this.widthMm) * 31) + Double.hashCode(this.heightMm)) * 31) * 31)) * 31) + Double.hashCode(this.fontSp)) * 31;
    }

    @Override
    public String toString() {
        double widthMm = this.widthMm;
        double heightMm = this.heightMm;
        ArrayList colsLevels = this.colsLevels;
        ArrayList rowsLevels = this.rowsLevels;
        double fontSp = this.fontSp;
        ArrayList fieldRows = this.fieldRows;
        return "Input(widthMm=" + widthMm + ", heightMm=" + heightMm + ", colsLevels=" + colsLevels + ", rowsLevels=" + rowsLevels + ", fontSp=" + fontSp + ", fieldRows=" + fieldRows + ")";
    }
}
