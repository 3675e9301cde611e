/*
 * Item-content callback for a lazy list. Given the item scope, an index, the Composer and a
 * changed mask, it fetches the element at that index from the stored list and draws it with one of
 * five row composables, chosen by $r8$classId. Every branch runs the same steps: it folds the
 * scope and index into the mask and asks the composer whether to execute. It then either draws
 * inside a replace group or skips to the group end. The list is read on each call, so its element
 * type must match the cast in the chosen branch.
 */
package app.support2;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import app.orders.ui.OrderDetailComposablesKt;


import com.welnomex.mobile.feature.inventory.data.Remnant;
import com.welnomex.mobile.feature.inventory.data.StockMovement;
import com.welnomex.mobile.feature.orders.data.OrderStatusHistoryItem;
import com.welnomex.mobile.feature.support.data.SupportMessageView;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function4;
import app.lanvitix.ComponentRow;
import app.pelvabex.ui.PelvaBexScreens;

public final class ListItemContent implements Function4 {
    public final int $r8$classId;
    /**
     * Backing list, indexed by the item index that each call receives.
     */
    public final List $items;

    public ListItemContent(int i, List list) {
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
        // Starts at 4, the mark for a changed scope, and drops to 2 only when the composer reports
        // the scope unchanged.
        int i2 = 4;
        int i3 = this.$r8$classId;
        List list = this.$items;
        switch (i3) {
            case 0:
                // Bits 6 cover the scope. When the caller left both clear, the composer is asked
                // and 4 or 2 is ORed in; otherwise the caller's bits are kept.
                if ((intValue2 & 6) == 0) {
                    if (!((ComposerImpl) composer).changed(lazyItemScope)) {
                        i2 = 2;
                    }
                    i = i2 | intValue2;
                } else {
                    i = intValue2;
                }
                // Bits 48 cover the index: 32 if the composer sees a new index, 16 if not.
                if ((intValue2 & 48) == 0) {
                    i |= ((ComposerImpl) composer).changed(intValue) ? 32 : 16;
                }
                // The first argument is false only when the masked bits equal 146, that is 2, 16
                // and 128 set and bit 1 clear. Example: incoming 128 with scope and index
                // unchanged gives 130 | 16 = 146, so false is passed. Incoming 0 gives 2 | 16 =
                // 18, and 18 & 147 = 18, so true is passed. A changed scope or index sets 4 or 32
                // instead of 2 or 16, which also gives true.
                if (((ComposerImpl) composer).shouldExecute((i & 147) != 146, i & 1)) {
                    // The element is fetched only when drawing. An index out of range throws
                    // IndexOutOfBoundsException, and a wrong element type a ClassCastException.
                    // Each branch uses its own replace-group key, and the group must be closed
                    // before returning.
                    SupportMessageView supportMessageView = (SupportMessageView) list.get(intValue);
                    ((ComposerImpl) composer).startReplaceGroup(-1406936474);
                    app.support2.SupportScreens.SupportMessageCard(supportMessageView, composer, SupportMessageView.$stable);
                    ((ComposerImpl) composer).endReplaceGroup();
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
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
                if (((ComposerImpl) composer).shouldExecute((i & 147) != 146, i & 1)) {
                    // Same steps as branch 0, drawing an OrderStatusHistoryItem with its $stable
                    // value as the mask.
                    OrderStatusHistoryItem orderStatusHistoryItem = (OrderStatusHistoryItem) list.get(intValue);
                    ((ComposerImpl) composer).startReplaceGroup(-2090005332);
                    OrderDetailComposablesKt.StatusHistoryRow(orderStatusHistoryItem, composer, OrderStatusHistoryItem.$stable);
                    ((ComposerImpl) composer).endReplaceGroup();
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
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
                if (((ComposerImpl) composer).shouldExecute((i & 147) != 146, i & 1)) {
                    // Branch 2 draws a Remnant; the cast fails if the list holds another type.
                    Remnant remnant = (Remnant) list.get(intValue);
                    ((ComposerImpl) composer).startReplaceGroup(1864150114);
                    app.remnants.InventoryScreensKt.RemnantItem(remnant, composer, Remnant.$stable);
                    ((ComposerImpl) composer).endReplaceGroup();
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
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
                if (((ComposerImpl) composer).shouldExecute((i & 147) != 146, i & 1)) {
                    // Branch 3 draws a StockMovement row.
                    StockMovement stockMovement = (StockMovement) list.get(intValue);
                    ((ComposerImpl) composer).startReplaceGroup(-1648596184);
                    app.remnants.InventoryScreensKt.MovementRow(stockMovement, composer, StockMovement.$stable);
                    ((ComposerImpl) composer).endReplaceGroup();
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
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
                if (((ComposerImpl) composer).shouldExecute((i & 147) != 146, i & 1)) {
                    // Any id other than 0 to 3 lands here and, unlike the other branches, passes 0
                    // rather than a $stable value to the row.
                    ComponentRow componentRow = (ComponentRow) list.get(intValue);
                    ((ComposerImpl) composer).startReplaceGroup(-204877306);
                    PelvaBexScreens.ComponentRowItem(componentRow, composer, 0);
                    ((ComposerImpl) composer).endReplaceGroup();
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
