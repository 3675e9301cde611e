package app.ui3;

import app.mapping3.HttpRequests;

import app.hashing.HashUtil;

/**
 * An icon frame of origin, size and stroke width, with value equality over all five floats.
 */
public final class OpeningFrame {
    public final float x;
    public final float y;
    public final float w;
    public final float h;
    public final float strokeWidth;

    public OpeningFrame(float x, float y, float w, float h, float strokeWidth) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
        this.strokeWidth = strokeWidth;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpeningFrame)) {
            return false;
        }
        OpeningFrame other = (OpeningFrame) obj;
        // Float.compare makes NaN equal to itself and keeps 0.0 and -0.0 apart.
        if (Float.compare(this.x, other.x) != 0) {
            return false;
        }
        if (Float.compare(this.y, other.y) != 0) {
            return false;
        }
        if (Float.compare(this.w, other.w) != 0) {
            return false;
        }
        if (Float.compare(this.h, other.h) != 0) {
            return false;
        }
        return Float.compare(this.strokeWidth, other.strokeWidth) == 0;
    }

    @Override
    public final int hashCode() {
        int result = Float.hashCode(this.x);
        // Mixes in every field that equals compares, so equal frames hash alike.
        return Float.hashCode(this.strokeWidth) + HashUtil.mixFloat(this.h, HashUtil.mixFloat(this.w, HashUtil.mixFloat(this.y, result * 31, 31), 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = HttpRequests.startBuilder("OpeningFrame(x=", this.x, ", y=", this.y, ", w=");
        builder.append(this.w);
        builder.append(", h=");
        builder.append(this.h);
        // strokeWidth is printed under the label "width", distinct from w.
        builder.append(", width=");
        builder.append(this.strokeWidth);
        builder.append(")");
        return builder.toString();
    }
}
