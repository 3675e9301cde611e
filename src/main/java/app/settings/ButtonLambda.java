/*
 * Hands one click callback to a Compose composable. invoke casts its first argument to a Composer
 * and its second to an Integer, then kind picks which of 13 branches (0 to 11 and the default)
 * receives callback. Every branch passes updateChangedFlags(index | 1), so the stored index, with
 * bit 0 forced on, is the flag word for each call, and the incoming Integer is only unboxed. Kinds
 * 0 and 1 reach the same composable, as do 6 and 11, and 8 and 9.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.calculation2.WizardComposables;
import app.formula.CommonUtils;
import app.navigation3.ScreenChrome;
import app.orders.ui.OrderDetailContent;
import app.sketch.OrderPanels;
import app.ui3.Dialogs;
import app.order.ui.CatalogScreens;

public final class ButtonLambda implements Function2 {
    /**
     * Chooses the branch. Kind 12 and any value outside 0 to 11 fall to ClientRatingSection.
     */
    public final int kind;
    /**
     * Passed unchanged to the chosen composable; invoke itself never calls it.
     */
    public final Function0 callback;
    /**
     * Flag word reused on every invoke. ORing 1 sets its low bit, so an index of 4 becomes 5
     * before updateChangedFlags.
     */
    public final int index;

    public ButtonLambda(int index, int kind, Function0 callback) {
        this.kind = kind;
        this.callback = callback;
        this.index = index;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int kind = this.kind;
        Composer composer = (Composer) object;
        // A non-Integer second argument throws ClassCastException here. A null gets through this
        // cast but throws NullPointerException at intValue inside the branch.
        Integer changed = (Integer) object2;
        switch (kind) {
            case 0:
                changed.intValue();
                InviteMemberComponents.ManageMembersSection(this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.index | 1));
                break;
            case 1:
                changed.intValue();
                InviteMemberComponents.ManageMembersSection(this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.index | 1));
                break;
            case 2:
                changed.intValue();
                TenantSettingsScreens.showInviteRestriction(this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.index | 1));
                break;
            case 3:
                changed.intValue();
                OrderPanels.MoreParamsSection(this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.index | 1));
                break;
            case 4:
                changed.intValue();
                CatalogScreens.requestSentMessage(this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.index | 1));
                break;
            case 5:
                changed.intValue();
                OrderDetailContent.DownArrow(this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.index | 1));
                break;
            case 6:
                changed.intValue();
                ScreenChrome.BackButton(this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.index | 1));
                break;
            case 7:
                changed.intValue();
                Dialogs.CloseButton(this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.index | 1));
                break;
            case 8:
                changed.intValue();
                app.billing.ui.BillingScreensKt.HistoryCard(this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.index | 1));
                break;
            case 9:
                changed.intValue();
                app.billing.ui.BillingScreensKt.HistoryCard(this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.index | 1));
                break;
            case 10:
                changed.intValue();
                app.support2.SupportScreens.ClosedAppealNotice(this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.index | 1));
                break;
            case 11:
                changed.intValue();
                ScreenChrome.BackButton(this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.index | 1));
                break;
            // Covers kind 12 and every value the cases above don't match.
            default:
                changed.intValue();
                app.catalog.CatalogHubKt.ClientRatingSection(this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.index | 1));
                break;
        }
        // Each branch breaks to this single Unit return.
        return Unit.INSTANCE;
    }
}
