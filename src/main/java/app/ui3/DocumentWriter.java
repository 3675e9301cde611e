/*
 * Value pair of a band's fraction and its glass flag. It is compared and hashed by both fields, so
 * lists of bands compare by content.
 */
package app.ui3;

/** Полоса стеклопакета: доля {@code fraction} и признак стекла {@code isGlass}. */
public final class DocumentWriter {
    public final float fraction;
    public final boolean isGlass;

    public DocumentWriter(float fraction, boolean isGlass) {
        this.fraction = fraction;
        this.isGlass = isGlass;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DocumentWriter)) return false;
        DocumentWriter that = (DocumentWriter) other;
        // Float.compare makes NaN fractions equal to each other and keeps 0.0f and -0.0f apart.
        if (Float.compare(this.fraction, that.fraction) != 0) return false;
        return this.isGlass == that.isGlass;
    }

    @Override
    public final int hashCode() {
        // Computes hash(fraction) * 31 + hash(isGlass), so two bands that differ only in the flag
        // get different hashes.
        return (Float.hashCode(this.fraction)) * 31 + Boolean.hashCode(this.isGlass);
    }

    @Override
    public final String toString() {
        return "DocumentWriter(" + "fraction=" + this.fraction + ", isGlass=" + this.isGlass + ")";
    }
}
