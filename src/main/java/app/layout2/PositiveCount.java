/*
 * Wraps an int that must be greater than zero; the constructor stores it and then calls
 * Preconditions.fail for zero or negative values. Equality compares value alone, and the hash is
 * the negated value, so equal counts hash equally.
 */
package app.layout2;

import preconditions.Preconditions;

public final class PositiveCount {
    public final int value;

    public PositiveCount(int value) {
        this.value = value;
        if ((value > 0 ? 1 : 0) == 0) {
            Preconditions.fail("Provided count should be larger than zero");
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof PositiveCount) {
            int otherValue = ((PositiveCount) other).value;
            if (this.value == otherValue) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return -this.value;
    }
}
