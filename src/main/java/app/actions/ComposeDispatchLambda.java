package app.actions;

import androidx.compose.runtime.RecomposeScopeImplKt;

import account.TeamScreenKt;
import app.catalog.ItemCategory;
import kotlin.Unit;
import api.result.CustomerScreensKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import modifier.ModifierHolder;
import app.notifications.ui.NotificationActionFailure;
import app.notifications.ui.NotificationsViewModel;
import app.mapping2.UserRole;
import androidx.compose.runtime.Composer;
import app.order.ui.CatalogScreens;
import app.settings.ActionDispatcher2;
import settings.TeamScreens;
import app.settings.TeamTab;
import app.settings.TenantSettingsScreens;
import app.sketch.ActionChoice2;
import app.sketch.BoardComposables;
import app.sketch.ButtonsKt;
import app.sketch.CellFieldsModel;
import app.sketch.CellWidthModel;
import app.sketch.CellWindowRow;
import app.sketch.ChoiceModel;
import sketch.ChoiceScreens;
import app.sketch.FieldRowModel;
import app.sketch.FillTileModel;
import app.sketch.Layouts;
import app.sketch.NotesKt;
import app.sketch.ShelfFoldState;
import app.sketch.SketchEditorActions;
import app.support2.NewTicketUiState;
import app.support2.NewTicketViewModel;
import app.support2.SupportViewModel;
import widgets.ButtonsHolder;
import app.ui3.ComponentsKt2;
import app.ui3.DoorIndicator;
import app.ui3.WelnoMexColors;

/**
 * Each instance stands for one of 30 branches chosen by kind: 0 to 28, plus default for anything
 * else. Owner and context are cast per branch, so a kind paired with the wrong argument types
 * fails with ClassCastException.
 */
public final class ComposeDispatchLambda implements Function2 {
    public final int kind;
    public final Object owner;
    public final Object context;

    public ComposeDispatchLambda(Object obj, Object obj2, int ignored, int kind) {
        this.kind = kind;
        this.owner = obj;
        this.context = obj2;
    }

    /**
     * Kind comes first here. Owner and context are stored in argument order.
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
                int intValue = ((Integer) obj2).intValue();
                Composer composerImpl = composer;
                if (composerImpl.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    String str = ((ItemAction) this.owner).label;
                    // The click callback is rebuilt only when the function or the action's ordinal
                    // changed, or when nothing has been remembered yet (Composer.Empty). Otherwise
                    // the same instance is reused across recompositions.
                    boolean changed = composerImpl.changed((Function1) this.context) | composerImpl.changed(((ItemAction) this.owner).ordinal());
                    Object remembered = composerImpl.rememberedValue();
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        remembered = new BoundActionCall((Function1) this.context, (ItemAction) this.owner, 1);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    // The link color is the accent of DoorIndicator.localColors at composition time.
                    ComponentsKt2.linkText(str, (Function0) remembered, null, ((WelnoMexColors) composerImpl.consume(DoorIndicator.localColors)).accent, composer, 0, 4);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                CatalogComposablesKt.CatalogScreen((WizardViewModel) this.owner, (CatalogViewModel) this.context, composer2, RecomposeScopeImplKt.updateChangedFlags(9));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                CatalogComposablesKt.TabRow((ItemCategory) this.owner, (Function1) this.context, composer3, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 8:
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).intValue();
                TeamScreenKt.RolePicker((ButtonsHolder) this.owner, (Function1) this.context, composer7, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 9:
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).intValue();
                TenantSettingsScreens.RoleSelector((UserRole) this.owner, (Function1) this.context, composer8, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 10:
                Composer composer9 = (Composer) obj;
                ((Integer) obj2).intValue();
                TeamScreens.TeamTabs((TeamTab) this.owner, (Function1) this.context, composer9, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 15:
                Composer composer12 = (Composer) obj;
                ((Integer) obj2).intValue();
                BoardComposables.CellWidthEditor((CellWidthModel) this.owner, (SketchEditorActions) this.context, composer12, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 16:
                Composer composer13 = (Composer) obj;
                ((Integer) obj2).intValue();
                BoardComposables.SectionTitle((String) this.owner, (SketchEditorActions) this.context, composer13, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 17:
                Composer composer14 = (Composer) obj;
                ((Integer) obj2).intValue();
                BoardComposables.FieldRow((FieldRowModel) this.owner, (SketchEditorActions) this.context, composer14, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 18:
                Composer composer15 = (Composer) obj;
                ((Integer) obj2).intValue();
                BoardComposables.CellFields((CellFieldsModel) this.owner, (SketchEditorActions) this.context, composer15, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 19:
                Composer composer16 = (Composer) obj;
                ((Integer) obj2).intValue();
                BoardComposables.WindowRow((CellWindowRow) this.owner, (Function0) this.context, composer16, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 20:
                Composer composer17 = (Composer) obj;
                ((Integer) obj2).intValue();
                Layouts.FillTile((FillTileModel) this.owner, (ModifierHolder) this.context, composer17, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 21:
                Composer composer18 = (Composer) obj;
                ((Integer) obj2).intValue();
                ButtonsKt.ChoiceButton((ChoiceModel) this.owner, (ModifierHolder) this.context, composer18, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 22:
                Composer composer19 = (Composer) obj;
                int intValue6 = ((Integer) obj2).intValue();
                Composer composerImpl5 = composer19;
                if (composerImpl5.shouldExecute((intValue6 & 3) != 2, intValue6 & 1)) {
                    ShelfFoldState shelfFoldState = (ShelfFoldState) this.owner;
                    // A collapsed shelf still opens and closes an empty group, with a key
                    // different from the expanded one.
                    if (shelfFoldState.expanded) {
                        composerImpl5.startReplaceGroup(2021667588);
                        NotesKt.Notes(shelfFoldState.notes, ((SketchEditorActions) this.context).handler, composer19, 0);
                    } else {
                        composerImpl5.startReplaceGroup(-1752768082);
                    }
                    composerImpl5.endGroup(false);
                } else {
                    composerImpl5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 23:
                Composer composer20 = (Composer) obj;
                ((Integer) obj2).intValue();
                ChoiceScreens.DispatchHeader((String) this.owner, (ActionDispatcher2) this.context, composer20, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 24:
                Composer composer21 = (Composer) obj;
                ((Integer) obj2).intValue();
                ChoiceScreens.ActionChoice((ActionChoice2) this.owner, (ModifierHolder) this.context, composer21, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 25:
                Composer composer22 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Here context is passed before owner, as in kind 27.
                CatalogScreens.NotificationList((Function1) this.context, (NotificationsViewModel) this.owner, composer22, RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            case 26:
                Composer composer23 = (Composer) obj;
                ((Integer) obj2).intValue();
                CatalogScreens.FailureDialog((NotificationActionFailure) this.owner, (Function0) this.context, composer23, RecomposeScopeImplKt.updateChangedFlags(9));
                return Unit.INSTANCE;
            case 27:
                Composer composer24 = (Composer) obj;
                ((Integer) obj2).intValue();
                SupportScreens.NewTicketScreen((Function1) this.context, (NewTicketViewModel) this.owner, composer24, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 28:
                Composer composer25 = (Composer) obj;
                ((Integer) obj2).intValue();
                SupportScreens.NewTicketForm((NewTicketUiState) this.owner, (Function1) this.context, composer25, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                Composer composer26 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Any kind above 28 lands here and renders ticketListScreen.
                CustomerScreensKt.ticketListScreen((Function0) this.owner, (SupportViewModel) this.context, composer26, RecomposeScopeImplKt.updateChangedFlags(65));
                return Unit.INSTANCE;
        }
    }
}
