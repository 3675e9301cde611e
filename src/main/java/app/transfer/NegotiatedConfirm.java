/*
 * Immutable record of three long amounts, before, after and price. Equality compares all three
 * fields, and toString lists them in that order.
 */
package app.transfer;

public final class NegotiatedConfirm {
    public final long before;
    public final long after;
    public final long price;

    public NegotiatedConfirm(long before, long after, long price) {
        this.before = before;
        this.after = after;
        this.price = price;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NegotiatedConfirm)) {
            return false;
        }
        NegotiatedConfirm negotiatedConfirm = (NegotiatedConfirm) obj;
        return this.before == negotiatedConfirm.before && this.after == negotiatedConfirm.after && this.price == negotiatedConfirm.price;
    }

    @Override
    public final int hashCode() {
        // Combines the hashes as (before·31 + after)·31 + price, with int overflow wrapping. For
        // example, before=1, after=2 and price=3 give (1·31+2)·31+3 = 1026.
        return Long.hashCode(this.price) + (Long.hashCode(this.before) * 31 + Long.hashCode(this.after)) * 31;
    }

    @Override
    public final String toString() {
        long before = this.before;
        long after = this.after;
        long price = this.price;
        StringBuilder builder = new StringBuilder("NegotiatedConfirm(before=").append(before).append(", after=");
        builder.append(after);
        builder.append(", price=");
        builder.append(price);
        builder.append(")");
        return builder.toString();
    }
}
