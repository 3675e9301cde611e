/*
 * Turns a tap on a notification into a pending repository action on the view model, and does
 * nothing for items already in the target state.
 */
package app.notifications.ui;

import com.welnomex.mobile.feature.notifications.data.NotificationItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Marks a notification as read (kind 0) or dismisses it (kind 1). */
public final class NotificationItemAction implements Function0 {
    public final int kind;
    public final NotificationsViewModel viewModel;
    public final NotificationItem item;

    public NotificationItemAction(NotificationsViewModel viewModel, NotificationItem item, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    NotificationsViewModel viewModel = this.viewModel;
                    NotificationItem item = this.item;
                    // Only unread items are sent; the task is built with kind 1, the markRead
                    // call, and a null completion.
                    if (item.isUnread()) {
                        viewModel.markPending(item.getId(), LoadAction.READ,
                                new NotificationActionTask(viewModel, item, null, 1));
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    NotificationsViewModel viewModel = this.viewModel;
                    NotificationItem item = this.item;
                    // Already dismissed items are ignored; the kinds are crossed here: this branch
                    // pairs LoadAction.DISMISS with task kind 0, the dismiss call.
                    if (!item.isDismissed()) {
                        viewModel.markPending(item.getId(), LoadAction.DISMISS,
                                new NotificationActionTask(viewModel, item, null, 0));
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
