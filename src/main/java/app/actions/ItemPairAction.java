package app.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.welnomex.mobile.core.money.CurrencyMeta;

/**
 * Both branches make the same renderSyncCatalog call with the low bit of flags set, so kind does
 * not change what is drawn. Any kind value is accepted.
 */
public final class ItemPairAction implements Function2 {

    public final CatalogSyncUiState notice;

    public final CatalogViewModel actionKind;

    public final CurrencyMeta currencyMeta;

    public final int flags;

    public final int kind;

    public ItemPairAction(CatalogSyncUiState notice, CatalogViewModel actionKind, CurrencyMeta currencyMeta, int flags, int kind) {
        this.kind = kind;
        this.notice = notice;
        this.actionKind = actionKind;
        this.currencyMeta = currencyMeta;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                CatalogComposablesKt.renderSyncCatalog(this.notice, this.actionKind, this.currencyMeta, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            }
            default: {
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                CatalogComposablesKt.renderSyncCatalog(this.notice, this.actionKind, this.currencyMeta, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
