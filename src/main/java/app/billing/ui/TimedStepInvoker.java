/*
 * Packages a call to StockUiKt.labeledValueRow as a function of a Composer and a boxed int, using
 * a stored title, subtitle, meta value and long timeoutMillis. There is no mode, so every
 * invocation makes the same call.
 */
package app.billing.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.formula.StockUiKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import s1.p_2;

public final class TimedStepInvoker implements Function2 {

    public final int extra;
    public final int flags;
    public final String subtitle;
    public final long timeoutMillis;
    public final String title;
    public final p_2 meta;

    /**
     * The changedFlag argument is stored as flags and handler as extra. Both are ints, so their
     * order at call sites must match.
     */
    public TimedStepInvoker(String title, String subtitle, p_2 meta, long timeoutMillis, int changedFlag, int handler) {
        this.title = title;
        this.subtitle = subtitle;
        this.meta = meta;
        this.timeoutMillis = timeoutMillis;
        this.flags = changedFlag;
        this.extra = handler;
    }

    @Override
    public final Object invoke(Object composerObj, Object valueObj) {
        Composer composer = (Composer) composerObj;
        ((Number) valueObj).intValue();
        // Only flags gets bit 1 ORed in before updateChangedFlags; extra goes to labeledValueRow
        // as given, in the last position.
        int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        StockUiKt.labeledValueRow(this.title, this.subtitle, this.meta, this.timeoutMillis, composer, changed, this.extra);
        return Unit.INSTANCE;
    }
}
