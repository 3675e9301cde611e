/*
 * A deferred call to ListRowsKt.renderRowGroup. The constructor captures every argument. invoke
 * supplies the n_2 from its first argument, requires the second to be a non-null Integer, sets bit
 * 0 of changed, passes it through b1.u_2.H, and forwards changedMask unchanged.
 */
package app.layout.measure;

import java.util.List;

import app.flow.n_2;

import za.p_2;

public final class SectionContent
        implements p_2 {
    public final int kind;
    public final Object title;
    public final List items;
    public final SelectionHolder header;
    public final long width;
    public final s1.p_2 textStyle;
    public final float fraction;
    public final m1.d_2 modifier;
    public final int changed;
    public final int changedMask;

    /**
     * kind is the last parameter even though it is the first field, so callers must keep this
     * argument order or values land in the wrong fields.
     */
    public SectionContent(Object title, List items, SelectionHolder header, long width, s1.p_2 textStyle, float fraction, m1.d_2 modifier, int changed, int changedMask, int kind) {
        this.kind = kind;
        this.title = title;
        this.items = items;
        this.header = header;
        this.width = width;
        this.textStyle = textStyle;
        this.fraction = fraction;
        this.modifier = modifier;
        this.changed = changed;
        this.changedMask = changedMask;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // kind picks case 0 or default, but both make the identical renderRowGroup call, so every
        // kind value renders the same way.
        switch (kind) {
            case 0: {
                n_2 composer = (n_2) o;
                ((Integer) o2).intValue();
                // Example: changed 4 becomes 5 before b1.u_2.H; the invocation's Integer is read
                // only to force the unboxing.
                int $changed = b1.u_2.H(changed | 1);
                ListRowsKt.renderRowGroup(title, items, header, width, textStyle, fraction, modifier, composer, $changed, changedMask);

                break;
            }

            default: {
                n_2 composer = (n_2) o;
                ((Integer) o2).intValue();
                int $changed = b1.u_2.H(changed | 1);
                ListRowsKt.renderRowGroup(title, items, header, width, textStyle, fraction, modifier, composer, $changed, changedMask);
            }
            break;
        }
        return ka.z_2.a;
    }
}
