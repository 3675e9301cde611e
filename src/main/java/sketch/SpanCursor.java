/*
 * Mutable cursor that holds a position, a step starting at 1 and the caller's items list.
 */
package sketch;

import java.util.ArrayList;

public final class SpanCursor {
    public double position;
    public int step;
    public final ArrayList items;

    public SpanCursor(double position, ArrayList items) {
        this.position = position;
        this.step = 1;
        this.items = items;
    }
}
