/*
 * Dimension that holds a size in pixels, compared and hashed by that single int.
 */
package app.image.size;

import a2.StringBuilderFactory;

public final class PixelSize implements Dimension {
    public final int px;

    public PixelSize(int i) {
        this.px = i;
    }

    @Override
    public final boolean equals(Object obj) {
        // Any object that is not a PixelSize, null included, is unequal.
        if (obj instanceof PixelSize) {
            return this.px == ((PixelSize) obj).px;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.px);
    }

    @Override
    public final String toString() {
        return StringBuilderFactory.g("Pixels(px=", this.px, ")");
    }
}
