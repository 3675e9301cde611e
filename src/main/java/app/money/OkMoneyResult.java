/*
 * Success result of a money parse that holds an amount as a long count of minor units. Two results
 * are equal and hash alike exactly when those counts match.
 */
package app.money;

import util.HashUtil;

public final class OkMoneyResult implements ParseResult {
    public final long minorUnits;

    public OkMoneyResult(long minorUnits) {
        this.minorUnits = minorUnits;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false.
        if (!(obj instanceof OkMoneyResult)) {
            return false;
        }
        OkMoneyResult okMoneyResult = (OkMoneyResult) obj;
        return this.minorUnits == okMoneyResult.minorUnits;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode XORs the high and low 32-bit halves, so 5 hashes to 5.
        return Long.hashCode(this.minorUnits);
    }

    @Override
    public final String toString() {
        long units = this.minorUnits;
        return HashUtil.concat(units, "Ok(minorUnits=", ")");
    }
}
