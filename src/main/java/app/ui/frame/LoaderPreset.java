/*
 * Holds three float sizes of a loader's geometry and compares presets by value, field by field.
 */
package app.ui.frame;

/** Loader geometry: stroke units, tick half-size and caret half-size. */
public final class LoaderPreset {
    public final float strokeUnits;
    public final float tickHalf;
    public final float caretHalf;

    public LoaderPreset(float strokeUnits, float tickHalf, float caretHalf) {
        this.strokeUnits = strokeUnits;
        this.tickHalf = tickHalf;
        this.caretHalf = caretHalf;
    }

    @Override public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LoaderPreset)) return false;
        LoaderPreset other = (LoaderPreset) o;
        // Because Float.compare is used, two presets with NaN in the same field are equal, and
        // 0.0f differs from -0.0f.
        if (Float.compare(strokeUnits, other.strokeUnits) != 0) return false;
        if (Float.compare(tickHalf, other.tickHalf) != 0) return false;
        return Float.compare(caretHalf, other.caretHalf) == 0;
    }

    @Override
    public final int hashCode() {
        // The field hashes combine as (a*31 + b)*31 + c, where a, b and c are the hashes of
        // strokeUnits, tickHalf and caretHalf. Int overflow just wraps.
        return ((Float.hashCode(this.strokeUnits)) * 31 + Float.hashCode(this.tickHalf)) * 31 + Float.hashCode(this.caretHalf);
    }

    @Override
    public final String toString() {
        return "LoaderPreset(" + "strokeUnits=" + this.strokeUnits + ", tickHalf=" + this.tickHalf + ", caretHalf=" + this.caretHalf + ")";
    }
}
