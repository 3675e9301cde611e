/*
 * Draws the notification read filter. Index 0 lays out two badged buttons, the first selected when
 * unread is false and the second when it is true, each wired to the callback through its own
 * remembered ClickDispatcher. Any other index draws UnreadFilterChip with the same unread flag and
 * callback. The two-argument constructor gives index 0 and the three-argument one index 1.
 */
package app.notifications.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;

import account.ClickDispatcher;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.ui3.ActionButtonsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class UnreadMessagesLambda implements Function2 {
    public final boolean unread;
    public final Function1 onClick;
    public final int index;

    public UnreadMessagesLambda(int index, Function1 function1, boolean unread) {
        this.index = 1;
        this.unread = unread;
        this.onClick = function1;
    }

    public UnreadMessagesLambda(Function1 function1, boolean unread) {
        this.index = 0;
        this.unread = unread;
        this.onClick = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // Mask 3 keeps bits 1 and 2, and only flags 2 count as unchanged, so flags 0, 1 or
                // 3 make hasChanges true.
                boolean hasChanges = (intValue & 3) != 2;
                int forceFlag = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(hasChanges, forceFlag)) {
                    // For example, unread false marks the first button selected and leaves the
                    // second unselected.
                    boolean showAll = !this.unread;
                    Function1 function1 = this.onClick;
                    // Click handlers are remembered and recreated only when the callback changes.
                    boolean changed = composerImpl.changed(function1);
                    Object rememberedValue = composerImpl.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    if (changed || rememberedValue == empty) {
                        // Codes 3 and 4 set the two buttons' handlers apart over the same
                        // callback; the remembered slots are read in this order, which must stay
                        // fixed across compositions.
                        rememberedValue = new ClickDispatcher(3, function1);
                        composerImpl.updateRememberedValue(rememberedValue);
                    }
                    ActionButtonsKt.BadgedButton("Все", showAll, (Function0) rememberedValue, null, null, composer, 6, 24);

                    boolean showUnread = this.unread;
                    // The second handler is likewise rebuilt only when the callback changes, not
                    // when unread does, because it does not capture unread.
                    boolean changed2 = composerImpl.changed(function1);
                    Object rememberedValue2 = composerImpl.rememberedValue();
                    if (changed2 || rememberedValue2 == empty) {
                        rememberedValue2 = new ClickDispatcher(4, function1);
                        composerImpl.updateRememberedValue(rememberedValue2);
                    }
                    ActionButtonsKt.BadgedButton("Непрочитанные", showUnread, (Function0) rememberedValue2, null, null, composer, 6, 24);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Passes only the lowest bit; the incoming Integer is null-checked and otherwise
                // ignored.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                NotificationScreens.UnreadFilterChip(this.unread, this.onClick, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
