/*
 * Composable callback that draws the stored text at the stored size through
 * BoardComposables.drawSizedLabel. The changed mask gets its low bit set before
 * updateChangedFlags, while the defaults mask is forwarded unchanged.
 */
package app.sketch;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StringActionHandler implements Function2 {
    public final String text;
    public final double size;
    public final int changed;
    public final int defaults;

    public StringActionHandler(String str, double d, int i, int i2) {
        this.text = str;
        this.size = d;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        BoardComposables.drawSizedLabel(this.text, this.size, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
