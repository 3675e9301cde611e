package app.ui3;

/** Colours of a grabbed item: its edge, the backdrop, the fill and what is drawn on the fill (packed). */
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
        // Colors compare as raw longs, and hashCode uses Long.hashCode of the raw
        // longs.
        if (this.edge != that.edge) return false;
        if (this.backdrop != that.backdrop) return false;
        if (this.fill != that.fill) return false;
        if (this.onFill != that.onFill) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return (((Long.hashCode(this.edge)) * 31 + Long.hashCode(this.backdrop)) * 31 + Long.hashCode(this.fill)) * 31 + Long.hashCode(this.onFill);
    }

    @Override
    public final String toString() {
        return "GrabTarget(" + "edge=" + this.edge + ", backdrop=" + this.backdrop + ", fill=" + this.fill + ", onFill=" + this.onFill + ")";
    }
}
