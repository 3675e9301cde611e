/*
 * Draws one item of a lazy list of catalog rows. Given the item scope, an index, a Composer and
 * changed bits, it looks up the row at that index and shows it as an ItemCard. The card's inner
 * content is a remembered composable lambda built from OrderListLambda kind 0, which receives
 * onSelect, the row and content.
 */
package app.actions;

import app.catalog.CatalogRow;
import com.welnomex.mobile.core.money.CurrencyMeta;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class SelectableItemLambda implements Function4 {
    public final List items;
    public final CurrencyMeta currency;
    public final boolean selectable;
    public final Function1 onSelect;
    public final Function2 content;

    public SelectableItemLambda(List items, CurrencyMeta currency, boolean selectable, Function1 onSelect, Function2 content) {
        this.items = items;
        this.currency = currency;
        this.selectable = selectable;
        this.onSelect = onSelect;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int i;
        LazyItemScope lazyItemScope = (LazyItemScope) obj;
        int intValue = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int intValue2 = ((Number) obj4).intValue();
        // When the caller left bits 1 and 2 unset, the scope is compared here: 4 if it changed, 2
        // if not. Bits 4 and 5 are handled the same way for the index, with 32 and 16.
        if ((intValue2 & 6) == 0) {
            i = (composer.changed(lazyItemScope) ? 4 : 2) | intValue2;
        } else {
            i = intValue2;
        }
        if ((intValue2 & 48) == 0) {
            i |= composer.changed(intValue) ? 32 : 16;
        }
        // Mask 147 keeps bits 0, 1, 4 and 7, and only the value 146 skips the body. For example,
        // with incoming bits 0 and nothing changed, i is 18, 18 & 147 is 18, and the card is
        // drawn.
        if (composer.shouldExecute((i & 147) != 146, i & 1)) {
            // The index must lie within items, or get throws.
            CatalogRow catalogRow = (CatalogRow) this.items.get(intValue);
            composer.startReplaceGroup(-56165017);
            int stable = CatalogRow.$stable;
            // onSelect is handed over as the Function1 that OrderListLambda calls with the row to
            // get its action list.
            CatalogComposablesKt.ItemCard(catalogRow, this.currency, this.selectable, (Function2) ComposableLambdaKt.rememberComposableLambda(842738730, true, new OrderListLambda(this.onSelect, catalogRow, this.content, 0), composer, 54), composer, 3072 | (CurrencyMeta.$stable << 3));
            composer.endReplaceGroup();
            return Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
