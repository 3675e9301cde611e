/*
 * Packages a call to CatalogScreens.PaymentWalletList, with a stored list, title, subtitle and
 * Function1, as a function of a Composer and a boxed int. Both branches make the same call, so
 * mode does not change the result. No changed flags are stored, so the call always passes
 * updateChangedFlags(1).
 */
package app.billing.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.order.ui.CatalogScreens;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListStepInvoker implements Function2 {
    public final int mode;
    public final List      items;
    public final String  title;
    public final String subtitle;
    public final Function1 callback;

    /**
     * The fifth int parameter is not stored.
     */
    public ListStepInvoker(List items, String title, String subtitle, Function1 callback,
                           int unused, int mode) {
        this.mode = mode;
        this.items = items;
        this.title = title;
        this.subtitle = subtitle;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object composerObj, Object valueObj) {
        switch (this.mode) {
            case 0: {
                final Composer composer = (Composer) composerObj;
                ((Number) valueObj).intValue();
                // The callee takes changed flags and composer first, then title, subtitle, items
                // and callback, which is not the constructor's order. Keep this mapping in step if
                // either signature changes.
                CatalogScreens.PaymentWalletList(
                        RecomposeScopeImplKt.updateChangedFlags(1), composer,
                        this.title, this.subtitle, this.items, this.callback);
                return Unit.INSTANCE;
            }
            default: {
                final Composer composer2 = (Composer) composerObj;
                ((Number) valueObj).intValue();
                CatalogScreens.PaymentWalletList(
                        RecomposeScopeImplKt.updateChangedFlags(1), composer2,
                        this.title, this.subtitle, this.items, this.callback);
                return Unit.INSTANCE;
            }
        }
    }
}
