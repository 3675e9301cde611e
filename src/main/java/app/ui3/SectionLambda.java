/*
 * Restart callback for SectionLayouts.drawPanel. It keeps the call's index, count, modifier, item
 * list, highlight flag, changed flags and defaults mask, and invoke replays drawPanel with the
 * composer passed as its first argument.
 */
package app.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class SectionLambda implements Function2 {
    public final int index;
    public final int count;
    public final Modifier mod;
    public final List items;
    public final boolean isProfileVisible;
    /**
     * These are the first call's changed flags; invoke sets their low bit before
     * updateChangedFlags.
     */
    public final int changedFlags;
    /**
     * The defaults mask, passed unchanged as drawPanel's last argument.
     */
    public final int i;

    public SectionLambda(int index, int count, Modifier mod, List items, boolean isProfileVisible, int changedFlags, int i) {
        this.index = index;
        this.count = count;
        this.mod = mod;
        this.items = items;
        this.isProfileVisible = isProfileVisible;
        this.changedFlags = changedFlags;
        this.i = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        SectionLayouts.drawPanel(index, count, mod, items, isProfileVisible, (Composer) obj, flags, i);
        return Unit.INSTANCE;
    }
}
