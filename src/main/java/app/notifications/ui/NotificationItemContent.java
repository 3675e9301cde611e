/*
 * Builds one row of a lazy notification list. For the row index it fetches the item, checks
 * whether the item's id is in the selected set, and draws a NotificationCard with three remembered
 * click handlers. The card's tap handler forwards the item to onItemClick through DispatchAction,
 * and the other two are NotificationItemAction objects bound to the view model. The lambda's own
 * changed flags decide whether the row is redrawn or skipped.
 */
package app.notifications.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.State;

import com.welnomex.mobile.feature.notifications.data.NotificationItem;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class NotificationItemContent implements Function4 {
    public final List items;
    public final Function1 onItemClick;
    public final NotificationsViewModel callbacks;
    public final State selectedIds;

    public NotificationItemContent(List list, Function1 function1, NotificationsViewModel notificationsViewModel, State state) {
        this.items = list;
        this.onItemClick = function1;
        this.callbacks = notificationsViewModel;
        this.selectedIds = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        LazyItemScope lazyItemScope = (LazyItemScope) obj;
        int intValue = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int intValue2 = ((Number) obj4).intValue();
        // When the caller left bits 2 and 4 empty, they are filled from whether the scope changed:
        // 4 if it did, 2 if not.
        if ((intValue2 & 6) == 0) {
            intValue2 |= composer.changed(lazyItemScope) ? 4 : 2;
        }
        // The row index is handled the same way in bits 16 and 32: 32 if it changed, 16 if not.
        if ((intValue2 & 48) == 0) {
            intValue2 |= composer.changed(intValue) ? 32 : 16;
        }
        // Mask 147 keeps bits 1, 2, 16 and 128, and only 146 counts as no change: both arguments
        // unchanged, bit 128 set and bit 1 clear. For example, flags 146 give false and flags 148
        // give true.
        boolean hasChanges = (intValue2 & 147) != 146;
        int forceFlag = intValue2 & 1;
        Composer composerImpl = composer;
        if (composerImpl.shouldExecute(hasChanges, forceFlag)) {
            // List.get throws if the index is not below items.size().
            NotificationItem notificationItem = (NotificationItem) this.items.get(intValue);
            // This replace group must be closed by endReplaceGroup before returning; the skip
            // branch never opens it.
            composerImpl.startReplaceGroup(646725566);
            boolean contains = ((Set) this.selectedIds.getValue()).contains(notificationItem.getId());
            Function1 function1 = this.onItemClick;
            boolean changed = composerImpl.changed(function1) | composerImpl.changedInstance(notificationItem);
            // Remembered slots are read in call order, so the three rememberedValue calls must
            // keep this order in every composition; the empty-marker check also builds each
            // handler on first composition.
            Object rememberedValue = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (changed || rememberedValue == empty) {
                rememberedValue = new DispatchAction(0, function1, notificationItem);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            Function0 function0 = (Function0) rememberedValue;
            NotificationsViewModel notificationsViewModel = this.callbacks;
            boolean changed2 = composerImpl.changedInstance(notificationsViewModel) | composerImpl.changedInstance(notificationItem);
            Object rememberedValue2 = composerImpl.rememberedValue();
            if (changed2 || rememberedValue2 == empty) {
                // The two NotificationItemAction handlers differ only in their last argument, 0 or 1, and
                // are rebuilt when the view model or the item changes.
                rememberedValue2 = new NotificationItemAction(notificationsViewModel, notificationItem, 0);
                composerImpl.updateRememberedValue(rememberedValue2);
            }
            Function0 function02 = (Function0) rememberedValue2;
            boolean changed3 = composerImpl.changedInstance(notificationsViewModel) | composerImpl.changedInstance(notificationItem);
            Object rememberedValue3 = composerImpl.rememberedValue();
            if (changed3 || rememberedValue3 == empty) {
                rememberedValue3 = new NotificationItemAction(notificationsViewModel, notificationItem, 1);
                composerImpl.updateRememberedValue(rememberedValue3);
            }
            NotificationScreens.NotificationCard(notificationItem, contains, function0, function02,
                    (Function0) rememberedValue3, composer, NotificationItem.$stable);
            composerImpl.endReplaceGroup();
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
