package app.ui3;

import app.mapping3.HttpRequests;

import app.hashing.HashUtil;

/**
 * A value type: two rects are equal only when all four floats match under Float.compare.
 */
public final class MarkerRect {
    public final float left;
    public final float top;
    public final float width;
    public final float height;

    public MarkerRect(float left, float top, float width, float height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MarkerRect)) {
            return false;
        }
        MarkerRect other = (MarkerRect) obj;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        if (Float.compare(this.left, other.left) != 0) {
            return false;
        }
        if (Float.compare(this.top, other.top) != 0) {
            return false;
        }
        if (Float.compare(this.width, other.width) != 0) {
            return false;
        }
        return Float.compare(this.height, other.height) == 0;
    }

    @Override
    public final int hashCode() {
        int result = Float.hashCode(this.left);
        // Folds in every field that equals compares, so equal rects get equal hashes.
        return Float.hashCode(this.height) + HashUtil.mixFloat(this.width, HashUtil.mixFloat(this.top, result * 31, 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = HttpRequests.startBuilder("MarkerRect(left=", this.left, ", top=", this.top, ", width=");
        builder.append(this.width);
        builder.append(", height=");
        builder.append(this.height);
        builder.append(")");
        return builder.toString();
    }
}
