/*
 * A deferred call to ListRowsKt.renderSection. The constructor captures the state, items, width,
 * modifier and changed mask. invoke takes the n_2 from its first argument, requires the second to
 * be an Integer, and returns ka.z_2.a.
 */
package app.layout.measure;

import java.util.List;

import app.flow.n_2;

import za.p_2;

public final class RowContent
        implements p_2 {
    public final AnchorState state;
    public final List items;
    public final long width;
    public final m1.d_2 modifier;
    public final int changed;

    public RowContent(AnchorState state, List items, long width, m1.d_2 modifier, int changed) {
        this.state = state;
        this.items = items;
        this.width = width;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        n_2 composer = (n_2) o;
        ((Integer) o2).intValue();
        // Bit 0 is set before b1.u_2.H; for example, changed 6 becomes 7. The invocation's own
        // Integer does not enter the mask.
        int $changed = b1.u_2.H(changed | 1);
        ListRowsKt.renderSection(state, items, width, modifier, composer, $changed);

        return ka.z_2.a;
    }
}
