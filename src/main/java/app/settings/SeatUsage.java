/*
 * Holds a used seat count and a maximum seat count as an immutable value. Equality and the hash
 * are both based on the two numbers.
 */
package app.settings;

public final class SeatUsage {
    public final int max;
    public final int used;

    /**
     * Takes used first and max second, the reverse of the order the fields are declared in.
     */
    public SeatUsage(int used, int max) {
        this.used = used;
        this.max = max;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof SeatUsage)) {
            return false;
        }
        // Compares the two counts in the same order that hashCode combines them.
        if (this.used != ((SeatUsage) object).used) {
            return false;
        }
        if (this.max != ((SeatUsage) object).max) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: used 3 and max 10 hash to 3 * 31 + 10 = 103.
        return (Integer.hashCode(this.used) * 31) + Integer.hashCode(this.max);
    }

    @Override
    public final String toString() {
        return "SeatsView(used=" + this.used + ", max=" + this.max + ")";
    }
}
