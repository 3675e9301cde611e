/*
 * Wraps a Painter as a BasePainter, reporting the Painter's width and height as the packed
 * intrinsic size and drawing it stretched to fill the draw area by scaling the canvas for one
 * draw.
 */
package app.painter2;

import app.flow.GraphicsContext;
import app.mapping3.HttpRequests;
import app.painter.Painter;
import app.semantics.InputContentHolder;
import b2.DrawContext;
import e2.BasePainter;
import s2.DrawScope;
import z1.Canvases;

public final class ViewPainter extends BasePainter {
    public final Painter view;

    public ViewPainter(Painter view) {
        this.view = view;
    }

    @Override
    public final long getIntrinsicSize() {
        Painter view = this.view;
        float width = view.getWidth();
        // A non-positive width or height is reported as NaN rather than zero.
        if (width <= 0.0f) {
            width = Float.NaN;
        }
        float height = view.getHeight();
        if (height <= 0.0f) {
            height = Float.NaN;
        }
        // Width in the upper 32 bits, height masked into the lower 32 so its sign bit does not
        // reach the width.
        return (Float.floatToRawIntBits(height) & 4294967295L) | ((long) Float.floatToRawIntBits(width) << 32);
    }

    @Override
    public final void onDraw(DrawScope scope) {
        DrawContext drawContext = scope.drawContext;
        Painter view = this.view;
        float width = view.getWidth();
        // Scale is area over painter size per axis, e.g. 200 wide over 100 gives 2; a non-positive
        // painter dimension leaves that axis at 1.
        float sx = width > 0.0f ? Float.intBitsToFloat((int) (drawContext.getSize() >> 32)) / width : 1.0f;
        float height = view.getHeight();
        float sy = height > 0.0f ? Float.intBitsToFloat((int) (drawContext.getSize() & 4294967295L)) / height : 1.0f;
        GraphicsContext graphicsContext = drawContext.graphicsContext;
        long previousSize = graphicsContext.getSize();
        graphicsContext.getCanvas().save();
        try {
            ((InputContentHolder) graphicsContext.transform).scale(sx, sy, 0L);
            view.draw(Canvases.toNativeCanvas(drawContext.graphicsContext.getCanvas()));
        } finally {
            // Runs even when draw throws, with the size read before scaling.
            HttpRequests.restoreCanvas(graphicsContext, previousSize);
        }
    }
}
