/*
 * Routes a one-argument event to SectionScreens by kind. Kind 0 treats the argument as a
 * PackedVector2I and selects at it; every other kind treats it as a Snapshot, reports its size and
 * then disposes it.
 */
package app.ui2;

import functions.Function1;
import geometry.PackedVector2I;
import lang.Unit;
import pointer.Snapshot;
import pointer.WindowSize;
import selection.SelectionPolicyDefaults;

public final class GestureEventLambda implements Function1 {
    public final SectionScreens callback;
    public final int kind;

    @Override
    public final Object invoke(final Object o) {
        final int kind = this.kind;
        Unit instance = null;
        switch (kind) {
            case 0: {
                // The vector is passed as its raw packed long, together with the default selection
                // policy.
                this.callback.select(((PackedVector2I)o).packedValue, SelectionPolicyDefaults.DEFAULT);
                break;
            }
            case 1:
            default: {
                // The size is read before the snapshot is disposed on the following step, so these
                // steps must not be swapped.
                final long sizeOf = WindowSize.sizeOf((Snapshot)o, false);
                this.callback.onSize(sizeOf);
                ((Snapshot)o).dispose();
                break;
            }
        }
        instance = Unit.INSTANCE;
        return instance;
    }

    public GestureEventLambda(final SectionScreens callback, final int kind) {
        this.kind = kind;
        this.callback = callback;
    }
}
