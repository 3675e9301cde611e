/*
 * Pairs a PartKind with a float fraction as a value type.
 */
package app.transfer;

public final class Part {
    public final PartKind kind;
    public final float fraction;

    public Part(PartKind kind, float fraction) {
        this.kind = kind;
        this.fraction = fraction;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Part)) {
            return false;
        }
        Part part = (Part) obj;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which matches
        // Float.hashCode, so equal Parts always hash alike.
        return this.kind == part.kind && Float.compare(this.fraction, part.fraction) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.fraction) + (this.kind.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Part(kind=" + this.kind + ", fraction=" + this.fraction + ")";
    }
}
