/*
 * Packs many different composable calls into one Function2 that takes a Composer and an Integer.
 * The kind chosen at construction picks the target. The target receives receiver and extra, cast
 * to its first two parameter types, and gets changed bits derived from flags. Most branches ignore
 * the incoming Integer except to check that it is one. Kind 22 instead builds a notes list itself
 * from a ShelfFoldState. Every branch returns Unit.INSTANCE.
 */
package app.actions;

import account.AccountDeletionViewModel;
import app.calculation.BomGroup;
import app.calculation.CalculationEditViewModel;
import app.calculation.Editing;
import app.calculation.OrderCostContentKt;
import app.calculation.ProductionScreens;
import app.calculation.QuotationUnlockViewModel;
import app.catalog.CatalogRow;
import app.company.CompanyParamsDraft;
import app.mapping2.UserRole;
import app.settings.ActionDispatcher2;
import app.settings.InvitationViewModel;
import app.settings.InviteMemberUiState;
import app.settings.InviteSent;
import app.settings.SettingsViewModel;
import app.settings.TeamManagementViewModel;
import app.settings.TenantSettingsScreens;
import app.settings.TenantSettingsUiState;
import app.settings.TenantSettingsViewModel;
import app.shared.ComposeHelpers;
import app.sketch.BoardComposables;
import app.sketch.CellPanelKt;
import app.sketch.ConstructorCanvas;
import app.sketch.CellInspectorState;
import app.sketch.FieldRowModel;
import app.sketch.NotesKtKt;
import app.sketch.OrderDateInfo;
import androidx.compose.ui.unit.Dp;
import app.sketch.ShelfFoldState;
import app.sketch.SketchEditorActions;
import app.util.HashUtil;
import com.welnomex.mobile.core.money.CurrencyMeta;
import com.welnomex.mobile.feature.menu.data.DeletionPreview;
import com.welnomex.mobile.feature.ordercost.data.BomLine;
import com.welnomex.mobile.feature.settings.data.TeamMember;
import com.welnomex.mobile.feature.settings.data.TenantSettingsResponse;
import com.welnomex.mobile.feature.support.data.SupportTicketListItem;

import java.util.ArrayList;
import kotlin.Unit;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import screens.DeletionScreensHolder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Instances never change: all four fields are final and set once in a constructor, so one instance
 * always calls the same target with the same arguments.
 */
public final class ComposeActionLambda implements Function2 {
    /**
     * Branch selector: 0 to 3, 6 to 15 and 19 to 28 each have their own case. Any other value,
     * including 4, 5, 16 to 18 and negatives, reaches the default branch.
     */
    public final int kind;
    /**
     * First argument for the target, cast separately in each branch; a type that does not fit the
     * kind shows up as ClassCastException only when invoke runs, not at construction.
     */
    public final Object receiver;
    /**
     * Changed bits for the target call; most branches pass flags | 1 through updateChangedFlags,
     * while kind 22 passes flags unchanged as the second argument of NotesList.
     */
    public final int flags;
    /**
     * Second argument for the target, cast per branch like receiver; its expected type varies with
     * kind, e.g. CatalogViewModel for 0 to 2 but CurrencyMeta for 3.
     */
    public final Object extra;

    /**
     * Stores the four values as given; Java chooses between this and the next overload only by the
     * static types at the call site.
     */
    public ComposeActionLambda(Object receiver, int flags, Object extra, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.flags = flags;
        this.extra = extra;
    }

    /**
     * Builds the same object as the constructor above for the same values; only the positions of
     * flags and extra in the parameter list differ.
     */
    public ComposeActionLambda(Object receiver, Object extra, int flags, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.extra = extra;
        this.flags = flags;
    }

    /**
     * Runs the branch named by kind. The incoming Integer is unboxed or has getClass called so
     * that null throws NullPointerException and a non-Integer throws ClassCastException. Its value
     * is otherwise ignored, except in kind 22.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                ((Integer) changed).intValue();
                // OR-ing 1 sets bit 0 of the saved flags before updateChangedFlags adjusts them;
                // bit 0 is the same bit that kind 22 passes to shouldExecute as intValue2 & 1.
                CatalogComposablesKt.BasicInfoFields((HardwareSetEdit) this.receiver, (CatalogViewModel) this.extra, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 1:
                ((Integer) changed).intValue();
                CatalogComposablesKt.EditMaterialForm((MaterialState) this.receiver, (CatalogViewModel) this.extra, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 2:
                ((Integer) changed).intValue();
                CatalogComposablesKt.PendingItem((QuestionPrompt) this.receiver, (CatalogViewModel) this.extra, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 3:
                ((Integer) changed).intValue();
                CatalogComposablesKt.ItemTitles((CatalogRow) this.receiver, (CurrencyMeta) this.extra, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 6:
                ((Integer) changed).intValue();
                // A null receiver passes the String cast without error and reaches ErrorContent as
                // null.
                DeletionScreensHolder.INSTANCE.ErrorContent((String) this.receiver, (AccountDeletionViewModel) this.extra, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 7:
                ((Integer) changed).intValue();
                DeletionScreensHolder.INSTANCE.PendingDeletionContent((DeletionPreview) this.receiver, (AccountDeletionViewModel) this.extra, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 8:
                ((Integer) changed).getClass();
                DeletionScreensHolder.INSTANCE.SessionScreen((UserRole) this.receiver, (AccountDeletionViewModel) this.extra, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 9:
                ((Integer) changed).intValue();
                TenantSettingsScreens.CurrentNameSection((String) this.receiver, (SettingsViewModel) this.extra, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 10:
                ((Integer) changed).intValue();
                TenantSettingsScreens.TermsSection((TenantSettingsUiState) this.receiver, (CompanyParamsDraft) this.extra, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 11:
                ((Integer) changed).intValue();
                // extra is handed to the section as a Function0 without being invoked here.
                TenantSettingsScreens.inviteSentSection((InviteSent) this.receiver, (Function0) this.extra, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 12:
                ((Integer) changed).intValue();
                TenantSettingsScreens.showMemberFields((InviteMemberUiState) this.receiver, (InvitationViewModel) this.extra, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 13:
                ((Integer) changed).intValue();
                TenantSettingsScreens.QuotationDraftForm((CompanyParamsDraft) this.receiver, (TenantSettingsViewModel) this.extra, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 14:
                ((Integer) changed).intValue();
                TenantSettingsScreens.MemberRoleEditor((TeamMember) this.receiver, (TeamManagementViewModel) this.extra, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 15:
                ((Integer) changed).intValue();
                TenantSettingsScreens.PriceDetailsSection((TenantSettingsUiState) this.receiver, (TenantSettingsResponse) this.extra, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 19:
                ((Integer) changed).getClass();
                // The receiver goes to ToggleChip uncast, so this branch accepts any object type
                // for it.
                CellPanelKt.ToggleChip(this.receiver, (Function0) this.extra, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 20:
                ((Integer) changed).getClass();
                BoardComposables.renderClearButton((FieldRowModel) this.receiver, (SketchEditorActions) this.extra, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 21:
                ((Integer) changed).intValue();
                BoardComposables.typeSelector((CellInspectorState) this.receiver, (SketchEditorActions) this.extra, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 22:
                // Unlike the other branches, this one reads the incoming bits itself. If bits 0
                // and 1 equal 2, the first argument to shouldExecute is false and the body may be
                // skipped; with 0, 1 or 3 it is true.
                int intValue2 = ((Integer) changed).intValue();
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    OrderDateInfo toggle = null;
                    // Both values are read from the ShelfFoldState each time the body runs, so the
                    // label follows its current kept list and foldedCount.
                    ArrayList arrayList = ((ShelfFoldState) this.receiver).kept;
                    int i = ((ShelfFoldState) this.receiver).foldedCount;
                    // No toggle is built when foldedCount is zero or negative, and then no notes
                    // list is drawn.
                    if (i > 0) {
                        // The prefix is chosen by whether kept has entries, and the count is
                        // appended as decimal text. For example, with kept empty and foldedCount 3
                        // the label is the second prefix directly followed by 3.
                        toggle = new OrderDateInfo((!arrayList.isEmpty() ? "Ещё " : "Замечания: ") + i, "Показать ›");
                    }
                    // The two outcomes open replace groups with different keys, so the composer
                    // keeps the empty and the filled state apart; the single endReplaceGroup below
                    // closes whichever one was opened.
                    if (toggle == null) {
                        composerImpl.startReplaceGroup(-1996352221);
                    } else {
                        composerImpl.startReplaceGroup(-1996352220);
                        // flags travels here as an ordinary argument, and NotesList gets 0 as its
                        // own changed bits. The height callback unwraps the Dp to its float value
                        // and widens it to double, so a Dp of 12.5 arrives as 12.5.
                        NotesKtKt.NotesList(arrayList, this.flags, toggle, dp -> ((SketchEditorActions) this.extra).onShelfFoldedHeight.invoke((double) ((Dp) dp).getValue()), (Composer) composer, 0);
                    }
                    composerImpl.endReplaceGroup();
                } else {
                    // Taken when shouldExecute returns false; the composer then jumps past this
                    // group's content.
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 23:
                ((Integer) changed).getClass();
                ConstructorCanvas.showWholeButton((BoxScope) this.receiver, (Function0) this.extra, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 24:
                ((Integer) changed).intValue();
                app.support2.SupportListScreens.TicketItem((SupportTicketListItem) this.receiver, (Function0) this.extra, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 25:
                ((Integer) changed).intValue();
                // Cases 25 and 26 both read a CurrencyMeta from extra and differ only in the
                // receiver type and target.
                OrderCostContentKt.BomSection((BomGroup) this.receiver, (CurrencyMeta) this.extra, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 26:
                ((Integer) changed).intValue();
                OrderCostContentKt.BomLineItem((BomLine) this.receiver, (CurrencyMeta) this.extra, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 27:
                ((Integer) changed).intValue();
                ComposeHelpers.ErrorBlock((QuotationUnlockViewModel) this.receiver, (Function0) this.extra, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 28:
                ((Integer) changed).getClass();
                // Runs the editor content in the shared ColumnScopeInstance rather than in a scope
                // supplied by the caller.
                ProductionScreens.showEditorContent(ColumnScopeInstance.INSTANCE, (Editing) this.receiver, (CalculationEditViewModel) this.extra, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            // Catches every kind without its own case; receiver must then be an Editing and extra
            // a Function0, or the casts throw.
            default:
                ((Integer) changed).intValue();
                ProductionScreens.ClearCounterRow((Editing) this.receiver, (Function0) this.extra, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
