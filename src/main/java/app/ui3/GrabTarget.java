package app.ui3;

import app.graphics.Color;

public final class GrabTarget {
    public final long edge, backdrop, fill, onFill;

    public GrabTarget(final long edge, final long backdrop, final long fill, final long onFill) {
        this.edge = edge;
        this.backdrop = backdrop;
        this.fill = fill;
        this.onFill = onFill;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GrabTarget)) return false;
        GrabTarget that = (GrabTarget) other;
        // Colors compare through Color.equalsRaw, while hashCode uses Long.hashCode of the raw
        // longs.
        if (!Color.equalsRaw(this.edge, that.edge)) return false;
        if (!Color.equalsRaw(this.backdrop, that.backdrop)) return false;
        if (!Color.equalsRaw(this.fill, that.fill)) return false;
        if (!Color.equalsRaw(this.onFill, that.onFill)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = (31 * Long.hashCode(this.edge)) + Long.hashCode(this.backdrop);
        return (31 * ((31 * result) + Long.hashCode(this.fill))) + Long.hashCode(this.onFill);
    }

    @Override
    public String toString() {
        // The printed name is ToneSkin, not the class name, so logs show that label.
        String sb = "ToneSkin(edge=" + Color.toString(this.edge) + ", backdrop=" + Color.toString(this.backdrop)
                + ", fill=" + Color.toString(this.fill) + ", onFill=" + Color.toString(this.onFill) + ")";
        return sb;
    }
}
