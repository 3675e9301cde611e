/*
 * Value wrapper around a list of bands; its equality and hash come entirely from that list.
 */
package app.ui3;

import java.util.List;

/** Сечение стеклопакета из полос {@code bands}. */
public final class GlazingSection implements Picture {
    /**
     * Must be non-null, because equals and hashCode call methods on it directly and would throw
     * NullPointerException.
     */
    public final Object bands;

    public GlazingSection(List bands) {
        this.bands = bands;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GlazingSection)) return false;
        GlazingSection that = (GlazingSection) other;
        // Delegates to the list's equals, so two sections match when their bands match element by
        // element, in order.
        return this.bands.equals(that.bands);
    }

    @Override
    public int hashCode() {
        return bands.hashCode();
    }

    @Override
    public String toString() {
        return "GlazingSection(bands=" + bands + ")";
    }
}
