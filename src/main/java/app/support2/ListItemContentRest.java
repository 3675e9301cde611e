package app.support2;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import app.order.ui.CatalogScreens;
import app.formula.OrderComposables;
import app.orders.ui.OrderDetailComposablesKt;
import app.lanvitix.ComponentRow;
import app.pelvabex.ui.PelvaBexScreens;


import com.welnomex.mobile.feature.inventory.data.Remnant;
import com.welnomex.mobile.feature.inventory.data.StockMovement;
import com.welnomex.mobile.feature.orders.data.OrderStatusHistoryItem;
import com.welnomex.mobile.feature.support.data.SupportMessageView;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function4;

/**
 * The default row of {@link ListItemContent} (the profile systems' component row, PelvaBexScreens.ComponentRowItem,
 * which no file declares), moved out unchanged so that the rest of {@link ListItemContent} builds.
 */
final class ListItemContentRest implements Function4 {
    public final int $r8$classId;
    public final List $items;

    ListItemContentRest(int i, List list) {
        this.$r8$classId = i;
        this.$items = list;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int i;
        LazyItemScope lazyItemScope = (LazyItemScope) obj;
        int intValue = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int intValue2 = ((Number) obj4).intValue();
        int i2 = 4;
        int i3 = this.$r8$classId;
        List list = this.$items;
        switch (i3) {
            default:
                if ((intValue2 & 6) == 0) {
                    if (!((ComposerImpl) composer).changed(lazyItemScope)) {
                        i2 = 2;
                    }
                    i = i2 | intValue2;
                } else {
                    i = intValue2;
                }
                if ((intValue2 & 48) == 0) {
                    i |= ((ComposerImpl) composer).changed(intValue) ? 32 : 16;
                }
                if (((ComposerImpl) composer).shouldExecute(i & 1, (i & 147) != 146)) {
                    ComponentRow componentRow = (ComponentRow) list.get(intValue);
                    ((ComposerImpl) composer).startReplaceGroup(-204877306);
                    // Unlike the other rows, ComponentRowItem is passed 0 rather than a $stable
                    // value.
                    PelvaBexScreens.ComponentRowItem(componentRow, composer, 0);
                    ((ComposerImpl) composer).end(false);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
