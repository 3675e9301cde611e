/*
 * Re-renders a text action from a captured label and a zero-argument callback, using the composer
 * it receives. Kind 1 draws TitledAction; every other kind draws QuotationKitKt.TextAction, and
 * they differ only in the mask. Kind 6 and any unlisted kind start from 7, and the rest start from
 * 1. Each branch unboxes the incoming mask, drops it, and returns Unit.INSTANCE.
 */
package app.actions;

import app.calculation2.CounterControls;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import designsystem.QuotationKitKt;
import app.settings.TenantSettingsScreens;
import app.formula.CommonUtils;

public final class ServiceCallLambda implements Function2 {
    public final int kind;
    /**
     * Label text, passed to the composable as its first argument.
     */
    public final String name;
    /**
     * Callback passed on as the composable's second argument; it is not invoked here.
     */
    public final Function0 source;

    public ServiceCallLambda(String str, Function0 function0, int ignored, int kind) {
        this.kind = kind;
        this.name = str;
        this.source = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Nothing here checks whether the body can be skipped; each branch always calls its
        // composable.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // 1 sets only bit 0 of the mask before updateChangedFlags adjusts it.
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                QuotationKitKt.TextAction(this.name, this.source, composer, flags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(1);
                // The only kind that draws TitledAction instead of TextAction.
                CatalogComposablesKt.TitledAction(this.name, this.source, composer2, flags2);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags3 = RecomposeScopeImplKt.updateChangedFlags(1);
                QuotationKitKt.TextAction(this.name, this.source, composer3, flags3);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags4 = RecomposeScopeImplKt.updateChangedFlags(1);
                QuotationKitKt.TextAction(this.name, this.source, composer4, flags4);
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags5 = RecomposeScopeImplKt.updateChangedFlags(1);
                QuotationKitKt.TextAction(this.name, this.source, composer5, flags5);
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags6 = RecomposeScopeImplKt.updateChangedFlags(1);
                QuotationKitKt.TextAction(this.name, this.source, composer6, flags6);
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).intValue();
                // 7 is 4 | 2 | 1: bit 0, as in the other branches, plus the two bits above it.
                int flags7 = RecomposeScopeImplKt.updateChangedFlags(7);
                QuotationKitKt.TextAction(this.name, this.source, composer7, flags7);
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags8 = RecomposeScopeImplKt.updateChangedFlags(1);
                QuotationKitKt.TextAction(this.name, this.source, composer8, flags8);
                return Unit.INSTANCE;
            // Reached by kind 8, any higher kind and any negative kind; it uses the same mask 7 as
            // kind 6.
            default:
                Composer composer9 = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags9 = RecomposeScopeImplKt.updateChangedFlags(7);
                QuotationKitKt.TextAction(this.name, this.source, composer9, flags9);
                return Unit.INSTANCE;
        }
    }
}
