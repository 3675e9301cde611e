/*
 * Packs a composable call and its two captured values into one callback that takes a Composer and
 * an int changed mask. The kind chosen at construction selects which screen or widget is rendered.
 * Each branch casts owner and context to the types that kind expects, so a kind paired with the
 * wrong values fails with ClassCastException on its first invoke, not at construction. Most
 * branches ignore the incoming mask and re-run their composable with the passed composer and a
 * fresh mask that has its lowest bit set. They then return Unit.INSTANCE.
 */
package app.actions;

import app.catalog.ItemCategory;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.sketch.FillTileModel;
import app.sketch.Layouts;
import app.sketch.ActionChoice2;
import app.sketch.OrderPanels;
import app.notifications.ui.NotificationScreens;
import app.notifications.ui.NotificationsViewModel;
import app.sketch.BoardComposables;
import app.support.SupportTicketContentKt;
import app.support2.SupportViewModel;
import app.sketch.ButtonsKt;
import app.sketch.ItemRowModel;
import app.notifications.ui.NotificationActionFailure;
import app.ui3.ComponentsKt2;
import app.sketch.CellFieldsModel;
import app.sketch.CellWidthModel;
import app.sketch.FieldRowModel;
import app.sketch.SketchEditorActions;
import app.support2.NewTicketViewModel;
import app.ui3.ComposeBridges;
import app.ui3.DoorIndicator;
import app.ui3.WelnoMexColors;
import app.support2.SupportScreens;
import account.TeamScreenKtKt;
import app.mapping2.UserRole;
import app.settings.TeamTab;
import app.settings.TenantSettingsScreens;
import app.ui3.ThemeMode;

public final class ComposeDispatchLambda implements Function2 {
    /**
     * Selects the branch in invoke; it is never checked against the types of owner and context.
     */
    public final int kind;
    /**
     * First captured value; most branches pass it as the composable's leading argument.
     */
    public final Object owner;
    /**
     * Second captured value: a callback, a modifier or a view model, depending on kind. Kinds 16,
     * 25 and 26 do not read it.
     */
    public final Object context;

    /**
     * Unlike the other constructors, this one stores the callback in context and the view model in
     * owner. That matches kind 27, which casts owner to a view model and context to Function1.
     */
    public ComposeDispatchLambda(Function1 function1, androidx.lifecycle.ViewModel lifecycleValue, int ignored, int kind) {
        this.kind = kind;
        this.context = function1;
        this.owner = lifecycleValue;
    }

    public ComposeDispatchLambda(Object obj, Object obj2, int ignored, int kind) {
        this.kind = kind;
        this.owner = obj;
        this.context = obj2;
    }

    /**
     * Same as the four-argument form, but with kind moved first and no extra int.
     */
    public ComposeDispatchLambda(int kind, Object obj, Object obj2) {
        this.kind = kind;
        this.owner = obj;
        this.context = obj2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // Only this branch reads the mask. Bit 0 goes to shouldExecute as its flags, and
                // the first argument is false only when the low two bits are exactly 2. For
                // example, mask 2 gives (false, 0) and lets the composer skip, while mask 3 gives
                // (true, 1).
                int intValue = ((Integer) obj2).intValue();
                Composer composerImpl = composer;
                if (composerImpl.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    String str = ((ItemAction) this.owner).label;
                    // The non-short-circuit | makes both changed() calls always run. Each one
                    // compares against and updates its own slot, so skipping the second would
                    // shift the slots read on the next pass.
                    boolean changed = composerImpl.changed((Function1) this.context) | composerImpl.changed(((ItemAction) this.owner).ordinal());
                    Object remembered = composerImpl.rememberedValue();
                    // Builds a new click handler only when the callback or the action's ordinal
                    // changed, or nothing was remembered yet (the Empty sentinel). Otherwise the
                    // stored BoundActionCall is reused across recompositions.
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        remembered = new BoundActionCall((Function1) this.context, (ItemAction) this.owner, 1);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    // Draws the action's label as link text, coloured with the accent read through
                    // the localColors composition local.
                    ComposeBridges.linkTextPacked(str, (Function0) remembered, null, ComposeBridges.colorValue(((WelnoMexColors) composerImpl.consume(DoorIndicator.localColors)).accent), composer, 0, 4);
                } else {
                    // Inputs unchanged and not forced: the group's existing output is kept.
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Owner must be the wizard view model and context the catalog view model. The mask
                // is 9, that is 8 | 1, and the trailing 0 is passed through as an extra argument.
                CatalogComposablesKt.CatalogScreen((WizardViewModel) this.owner, (CatalogViewModel) this.context, composer2, RecomposeScopeImplKt.updateChangedFlags(9), 0);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                // From here on, branches ignore the incoming mask and pass updateChangedFlags of a
                // fixed value whose bit 0 is set.
                CatalogComposablesKt.TabRow((ItemCategory) this.owner, (Function1) this.context, composer3, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 8:
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Kind 8 and kind 9 take different owner types, ThemeMode and UserRole, for two
                // different role pickers; both take a callback as context.
                TeamScreenKtKt.RolePicker((ThemeMode) this.owner, (Function1) this.context, composer7, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 9:
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).intValue();
                TenantSettingsScreens.RoleSelector((UserRole) this.owner, (Function1) this.context, composer8, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 10:
                Composer composer9 = (Composer) obj;
                ((Integer) obj2).intValue();
                app.settings.TeamScreenKt.TeamTabs((TeamTab) this.owner, (Function1) this.context, composer9, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 15:
                Composer composer12 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Kinds 15, 17 and 18 all expect a SketchEditorActions as context. Kinds 15 and 18
                // go through BoardComposables.INSTANCE, while kind 17 calls drawTotalsSection
                // statically.
                BoardComposables.INSTANCE.widthRow((CellWidthModel) this.owner, (SketchEditorActions) this.context, composer12, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 16:
                Composer composer13 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Owner must be a String; it is the only value this kind uses.
                BoardComposables.INSTANCE.SectionTitle((String) this.owner, composer13, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 17:
                Composer composer14 = (Composer) obj;
                ((Integer) obj2).intValue();
                BoardComposables.drawTotalsSection((FieldRowModel) this.owner, (SketchEditorActions) this.context, composer14, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 18:
                Composer composer15 = (Composer) obj;
                ((Integer) obj2).intValue();
                BoardComposables.INSTANCE.addFieldButton((CellFieldsModel) this.owner, (SketchEditorActions) this.context, composer15, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 20:
                Composer composer17 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Kinds 20, 21 and 24 all take a model as owner and a Modifier as context.
                Layouts.Card((FillTileModel) this.owner, (Modifier) this.context, composer17, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 21:
                Composer composer18 = (Composer) obj;
                ((Integer) obj2).intValue();
                ButtonsKt.ItemRow((ItemRowModel) this.owner, (Modifier) this.context, composer18, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 24:
                Composer composer21 = (Composer) obj;
                ((Integer) obj2).intValue();
                OrderPanels.SelectionItem((ActionChoice2) this.owner, (Modifier) this.context, composer21, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 25:
                Composer composer22 = (Composer) obj;
                ((Integer) obj2).intValue();
                // The context (an open callback) is not passed: NotificationsScreen opens items itself.
                NotificationScreens.NotificationsScreen((NotificationsViewModel) this.owner, composer22, RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            case 26:
                Composer composer23 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Owner must be a NotificationActionFailure, which actionFailureText turns into
                // the message. The null fills ErrorText's second parameter, and the trailing 2 is
                // passed with it.
                ComponentsKt2.ErrorText(NotificationScreens.actionFailureText((NotificationActionFailure) this.owner), null, composer23, RecomposeScopeImplKt.updateChangedFlags(1), 2);
                return Unit.INSTANCE;
            case 27:
                Composer composer24 = (Composer) obj;
                ((Integer) obj2).intValue();
                // The argument order is reversed here: context, the callback, goes first and
                // owner, the new-ticket view model, second.
                SupportScreens.NewTicketScreen((Function1) this.context, (NewTicketViewModel) this.owner, composer24, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 3: case 4: case 5: case 6: case 7: case 11: case 12: case 13: case 14: case 19: case 22: case 23: case 28:
                // Library bodies (src/lib-halves) and the cases that stand in ComposeDispatchLambdaRest.java.
                break;
            default:
                // Owner must be a Function0 and context a SupportViewModel. The mask 65 is 64 | 1,
                // so bit 0 stays set as in the other branches.
                Composer composer26 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Any kind above 28 lands here and renders the support ticket (SupportTicketContent).
                SupportTicketContentKt.SupportTicketContent((Function0) this.owner, (SupportViewModel) this.context, composer26, RecomposeScopeImplKt.updateChangedFlags(65));
                return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
