/*
 * Holds an amount in minor currency units as a long, as an IdleContent variant. Equality and the
 * hash depend only on that number, and toString prints it as "Ok(minorUnits=...)".
 */
package app.transfer;

public final class MinorUnitsOk implements IdleContent {
    public final long minorUnits;

    public MinorUnitsOk(long minorUnits) {
        this.minorUnits = minorUnits;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof MinorUnitsOk) && this.minorUnits == ((MinorUnitsOk) obj).minorUnits;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.minorUnits);
    }

    @Override
    public final String toString() {
        return "Ok(minorUnits=" + this.minorUnits + ")";
    }
}
