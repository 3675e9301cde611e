/*
 * Captures every argument of WeightedRow.TextRow so that call can be repeated with a new Composer;
 * TextRow registers one of these as its restart lambda.
 */
package app.calculation2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.sketch.WorkFieldSummary;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RowInvoker implements Function2 {
    public final WorkFieldSummary f$0;
    public final String f$1;
    public final boolean f$2;
    public final boolean f$3;
    public final String f$4;
    public final Function0 f$5;
    public final Modifier f$6;

    /**
     * The changed argument is accepted but not kept.
     */
    public RowInvoker(WorkFieldSummary workFieldSummary, String str, boolean enabled, boolean selected, String str2, Function0 onAction, Modifier modifier, int changed) {
        this.f$0 = workFieldSummary;
        this.f$1 = str;
        this.f$2 = enabled;
        this.f$3 = selected;
        this.f$4 = str2;
        this.f$5 = onAction;
        this.f$6 = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The mask here is always built from the constant 1, whatever changed mask the first call
        // used; obj2 must be an Integer or the cast throws.
        WeightedRow.TextRow(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
