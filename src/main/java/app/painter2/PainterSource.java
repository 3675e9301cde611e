/*
 * Supplies a BasePainter on request; EmptyPainterSource returns null from it.
 */
package app.painter2;

import e2.BasePainter;

public interface PainterSource {
    BasePainter getPainter();
}
