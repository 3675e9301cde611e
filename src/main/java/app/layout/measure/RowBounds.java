/*
 * A value type for a rectangle given by four float edges, with equality, hashing and text built
 * from all four of them.
 */
package app.layout.measure;

public final class RowBounds {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public RowBounds(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RowBounds)) return false;
        RowBounds that = (RowBounds) o;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
        // That keeps equals consistent with the Float.hashCode values used in hashCode.
        return Float.compare(this.left, that.left) == 0 &&
                Float.compare(this.top, that.top) == 0 &&
                Float.compare(this.right, that.right) == 0 &&
                Float.compare(this.bottom, that.bottom) == 0;
    }

    @Override
    public int hashCode() {
        // A fold with multiplier 31 in left, top, right, bottom order, so swapping two edges
        // usually changes the hash.
        int result = Float.hashCode(left);
        result = 31 * result + Float.hashCode(top);
        result = 31 * result + Float.hashCode(right);
        result = 31 * result + Float.hashCode(bottom);
        return result;
    }

    @Override
    public String toString() {
        // Produces text such as RowBounds(left=0.0, top=1.5, right=10.0, bottom=20.0).
        return "RowBounds(" +
                "left=" + left +
                ", top=" + top +
                ", right=" + right +
                ", bottom=" + bottom +
                ')';
    }
}
