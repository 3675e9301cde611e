/*
 * Two-argument callback that renders the glass unit editor. It holds the glazing draft, catalog
 * view model, currency metadata and change flags given at construction, and when invoked with a
 * composer and an Integer it forwards them to GlassConfigEditorsKt.GlassUnitEditor and returns
 * ka.z_2.a.
 */
package app.actions;

import com.welnomex.mobile.core.money.CurrencyMeta;

public final class ComposableActionLambda implements za.p_2 {
    public final int caseIndex;
    public final GlazingDraft first;
    public final CatalogViewModel second;
    public final CurrencyMeta meta;
    public final int flags;

    public ComposableActionLambda(GlazingDraft glazingDraft, CatalogViewModel catalogViewModel, CurrencyMeta currencyMeta, int flags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.first = glazingDraft;
        this.second = catalogViewModel;
        this.meta = currencyMeta;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The second argument is only cast and unboxed, and its value is never read; a null or
        // non-Integer value throws before the editor call.
        b1.n_2 composer = (b1.n_2) object;
        ((Integer) object2).intValue();
        switch (this.caseIndex) {
            case 0: {
                // flags | 1 forces bit 0 on before the value goes to b1.u_2.H, so stored flags 4
                // become 5.
                GlassConfigEditorsKt.GlassUnitEditor(this.first, this.second, this.meta, composer, b1.u_2.H(this.flags | 1));
                break;
            }
            default: {
                GlassConfigEditorsKt.GlassUnitEditor(this.first, this.second, this.meta, composer, b1.u_2.H(this.flags | 1));
                break;
            }
        }
        return ka.z_2.a;
    }
}
