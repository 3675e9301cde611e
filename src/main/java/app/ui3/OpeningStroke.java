package app.ui3;

import app.mapping3.HttpRequests;

/**
 * Value type for a segment from (x1, y1) to (x2, y2) with a stroke width and a dashed flag.
 */
public final class OpeningStroke {
    public final float width;
    public final float x1;
    public final float x2;
    public final float y1;
    public final float y2;
    public final boolean dashed;

    public OpeningStroke(float x1, float y1, float x2, float y2, float width, boolean dashed) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
        this.width = width;
        this.dashed = dashed;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        // The same reference skips every field check and returns true.
        if (this != obj) {
            if (!(obj instanceof OpeningStroke)) {
                return false;
            }
            OpeningStroke other = (OpeningStroke) obj;
            // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which
            // keeps equals consistent with Float.hashCode.
            if (Float.compare(this.x1, other.x1) != 0) {
                return false;
            }
            if (Float.compare(this.y1, other.y1) != 0) {
                return false;
            }
            if (Float.compare(this.x2, other.x2) != 0) {
                return false;
            }
            if (Float.compare(this.y2, other.y2) != 0) {
                return false;
            }
            if (Float.compare(this.width, other.width) != 0) {
                return false;
            }
            if (this.dashed != other.dashed) {
                return false;
            }
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Fields are folded in the order x1, y1, x2, y2, width, dashed, using 31 each time. Add
        // any new field both here and in equals.
        int hashCode = Float.hashCode(this.x1) * 31;
        int withY1 = l6.e2_2.a(this.y1, hashCode, 31);
        int withX2 = l6.e2_2.a(this.x2, withY1, 31);
        return Boolean.hashCode(this.dashed) + l6.e2_2.a(this.width, l6.e2_2.a(this.y2, withX2, 31), 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        float x1 = this.x1;
        float y1 = this.y1;
        float x2 = this.x2;
        float y2 = this.y2;
        float width = this.width;
        // The result reads like "OpeningStroke(x1=0.0, y1=0.0, x2=1.0, y2=1.0, width=2.0,
        // dashed=false)".
        StringBuilder beginStringIndirect = HttpRequests.beginStringIndirect("OpeningStroke(x1=", x1, ", y1=", y1, ", x2=");
        StringBuilder sb = beginStringIndirect.append(x2);
        sb.append(", y2=");
        sb.append(y2);
        sb.append(", width=");
        sb.append(width);
        sb.append(", dashed=");
        sb.append(this.dashed);
        sb.append(")");
        return sb.toString();
    }
}
