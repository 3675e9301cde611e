package app.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.welnomex.mobile.core.money.CurrencyMeta;

/**
 * Both branches make the identical editor call, so caseIndex has no effect on the output.
 */
public final class ComposableActionLambda implements Function2 {
    public final int caseIndex;
    public final Glazing first;
    public final CatalogViewModel second;
    public final CurrencyMeta meta;
    public final int flags;

    public ComposableActionLambda(Glazing glazingDraft, CatalogViewModel catalogViewModel, CurrencyMeta currencyMeta, int flags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.first = glazingDraft;
        this.second = catalogViewModel;
        this.meta = currencyMeta;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Only checks that the second argument is an Integer. A null throws, and the value is
        // unused.
        Composer composer = (Composer) object;
        ((Integer) object2).intValue();
        switch (this.caseIndex) {
            case 0: {
                // flags | 1 forces the low bit; for example, 4 becomes 5.
                GlassConfigEditorsKt.GlassUnitEditor(this.first, this.second, this.meta, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            }
            default: {
                GlassConfigEditorsKt.GlassUnitEditor(this.first, this.second, this.meta, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
