/*
 * Drawing contract: renders to a Canvas and reports its dimensions and shareability.
 */
package app.painter;

import android.graphics.Canvas;

public interface Painter {
    void draw(Canvas canvas);

    int getHeight();

    boolean getShareable();

    long getSize();

    int getWidth();
}
