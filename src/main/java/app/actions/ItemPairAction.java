/*
 * Holds a notice, an action kind, currency data and changed flags so that a call with a composer
 * can redraw the synced catalog through CatalogEditScreen.renderSyncCatalog.
 */
package app.actions;

import app.chart.CatalogEditScreen;
import com.welnomex.mobile.core.money.CurrencyMeta;

public final class ItemPairAction implements za.p_2 {

    public final Notice notice;

    public final ActionKind actionKind;

    public final CurrencyMeta currencyMeta;

    public final int flags;

    public final int kind;

    public ItemPairAction(Notice notice, ActionKind actionKind, CurrencyMeta currencyMeta, int flags, int kind) {
        this.kind = kind;
        this.notice = notice;
        this.actionKind = actionKind;
        this.currencyMeta = currencyMeta;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        // Both branches make the same call, so kind does not change what is drawn.
        switch (this.kind) {
            case 0: {
                b1.n_2 composer = (b1.n_2) composerObject;
                ((Integer) changed).intValue();
                // The stored flags go through b1.u_2.H with bit 0 set, so flags 2 become 3; the
                // composer must be a b1.n_2, or the cast throws.
                CatalogEditScreen.renderSyncCatalog(this.notice, this.actionKind, this.currencyMeta, composer, b1.u_2.H(this.flags | 1));
                break;
            }
            default: {
                b1.n_2 composer = (b1.n_2) composerObject;
                ((Integer) changed).intValue();
                CatalogEditScreen.renderSyncCatalog(this.notice, this.actionKind, this.currencyMeta, composer, b1.u_2.H(this.flags | 1));
                break;
            }
        }
        return ka.z_2.a;
    }
}
