/*
 * Immutable holder of four int fields. Equality, hashing and the text form are all defined over
 * the same four fields, so instances with equal fields behave alike as map keys or set members.
 */
package app.calculation2;


public final class ChipNeed {
    public final int floor;
    public final int need;
    public final int valueLine;
    public final int keyLine;

    public ChipNeed(int floor, int need, int valueLine, int keyLine) {
        this.floor = floor;
        this.need = need;
        this.valueLine = valueLine;
        this.keyLine = keyLine;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChipNeed)) {
            return false;
        }
        ChipNeed chipNeed = (ChipNeed) obj;
        // Fields are compared in declaration order, and the first mismatch returns false.
        if (this.floor != chipNeed.floor) {
            return false;
        }
        if (this.need != chipNeed.need) {
            return false;
        }
        if (this.valueLine != chipNeed.valueLine) {
            return false;
        }
        return this.keyLine == chipNeed.keyLine;
    }

    @Override
    public final int hashCode() {
        // Folds floor, need, valueLine and keyLine with multiplier 31. For 1, 2, 3, 4 this gives
        // ((1*31+2)*31+3)*31+4 = 31810.
        return Integer.hashCode(this.keyLine) + ((Integer.hashCode(this.floor) * 31 + Integer.hashCode(this.need)) * 31 + Integer.hashCode(this.valueLine)) * 31;
    }

    @Override
    public final String toString() {
        // For fields 1, 2, 3, 4 the result is ChipNeed(floor=1, need=2, valueLine=3, keyLine=4).
        StringBuilder m = new StringBuilder("ChipNeed(floor=").append(this.floor).append(", need=").append(this.need).append(", valueLine=");
        m.append(this.valueLine);
        m.append(", keyLine=");
        m.append(this.keyLine);
        m.append(")");
        return m.toString();
    }
}
