/*
 * A PainterSource that supplies no painter: getPainter returns null, all instances compare equal
 * and share one constant hash code.
 */
package app.painter2;

import e2.BasePainter;

public final class EmptyPainterSource implements PainterSource {
    /**
     * Shared instance; equals treats any other instance the same.
     */
    public static final EmptyPainterSource EMPTY = new EmptyPainterSource();

    @Override
    public final BasePainter getPainter() {
        return null;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmptyPainterSource)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -1625786264;
    }

    public final String toString() {
        return "Empty";
    }
}
