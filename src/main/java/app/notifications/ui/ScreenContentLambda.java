/*
 * Re-invokes one of several label composables with a captured title and visible flag, the index
 * picking the notification type label, a comment label, an archive notice or the required label.
 * The two-argument constructor fixes index 3, the only branch that checks its incoming changed
 * flags and can skip drawing. The other branches null-check the incoming Integer, ignore it and
 * pass fixed flags.
 */
package app.notifications.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.orders.ui.OrderDetailComposablesKt;
import app.orders.ui.OrderPositionComposablesKt;
import app.ui3.ComponentsKt2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    public final String title;
    public final boolean visible;
    public final int index;

    /**
     * Takes the branch index from its third argument; any value above 4 behaves as the default
     * branch.
     */
    public ScreenContentLambda(String title, int flags, int index, boolean visible) {
        this.index = index;
        this.title = title;
        this.visible = visible;
    }

    public ScreenContentLambda(String title, boolean visible) {
        this.index = 3;
        this.title = title;
        this.visible = visible;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                NotificationScreens.NotificationTypeLabel(this.title, this.visible, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                OrderPositionComposablesKt.renderCommentLabel(this.title, this.visible, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // 49 sets bits 1, 16 and 32, unlike the 1 that the other fixed-flag branches pass.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(49);
                OrderDetailComposablesKt.ArchiveNotice(this.title, this.visible, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // Mask 3 keeps bits 1 and 2. Flags 2 mean unchanged with no force bit, so drawing
                // can be skipped; flags 0 and 3 both count as changed, and 3 also carries the
                // force bit.
                boolean hasChanges = (intValue & 3) != 2;
                int forceFlag = intValue & 1;
                // The cast requires the Composer to be a ComposerImpl; any other implementation
                // throws ClassCastException here.
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // Draws the label only when recomposition is needed, otherwise skips the group.
                if (composerImpl.shouldExecute(hasChanges, forceFlag)) {
                    // Here the last argument is a literal 0, while cases 4 and default pass the
                    // result of RecomposeScopeImplKt.updateChangedFlags(1) and make the call with no check.
                    ComponentsKt2.requiredLabel(this.title, this.visible, composer, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                ComponentsKt2.requiredLabel(this.title, this.visible, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                ComponentsKt2.requiredLabel(this.title, this.visible, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
