package app.actions;

import api.result.CustomerScreensKt;
import account.AccountDeletionViewModel;
import app.calculation.BomGroup;
import app.calculation.CalculationEditViewModel;
import app.calculation.Editing;
import app.calculation.OrderCostContentKt;
import app.calculation.ProductionScreens;
import app.calculation.QuotationUnlockViewModel;
import app.catalog.CatalogRow;
import app.chart.CatalogEditScreen;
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
import app.sketch.CostItemState;
import app.sketch.FieldRowModel;
import app.sketch.NotesKt;
import app.sketch.SceneShelfToggle;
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

/**
 * One two-argument callback whose behavior is chosen by kind. receiver and extra are stored as
 * Object and cast only inside invoke. A kind that does not match their types therefore fails there
 * with ClassCastException, not at construction. Every branch returns ka.z_2.a.
 */
public final class ComposeActionLambda implements za.p_2 {
    public final int kind;
    public final Object receiver;
    public final int flags;
    public final Object extra;

    /**
     * Takes a g0.z_2 receiver, the type that kind 18 casts to. The dummy argument is not stored.
     */
    public ComposeActionLambda(g0.z_2 receiver, int flags, Object extra, int dummy, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.flags = flags;
        this.extra = extra;
    }

    /**
     * This constructor and the next set the same fields and differ only in where flags and extra
     * sit. The static types of the call's arguments pick which one runs.
     */
    public ComposeActionLambda(Object receiver, int flags, Object extra, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.flags = flags;
        this.extra = extra;
    }

    public ComposeActionLambda(Object receiver, Object extra, int flags, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.extra = extra;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Kinds 0 to 28 each have their own branch. Kind 29 and any other value fall through to
        // default.
        switch (this.kind) {
            case 0:
                ((Integer) changed).intValue();
                // The unboxing above is only a type check. A non-Integer changed throws
                // ClassCastException, and a null one throws NullPointerException. flags | 1 always
                // sets the lowest bit before it reaches b1.u_2.H.
                CustomerScreensKt.BasicInfoFields((HardwareSetEdit) this.receiver, (CatalogViewModel) this.extra, (b1.n_2) composer, b1.u_2.H(this.flags | 1));
                return ka.z_2.a;
            case 1:
                ((Integer) changed).intValue();
                CustomerScreensKt.EditMaterialForm((MaterialState) this.receiver, (CatalogViewModel) this.extra, (b1.n_2) composer, b1.u_2.H(this.flags | 1));
                return ka.z_2.a;
            case 2:
                ((Integer) changed).intValue();
                CatalogEditScreen.PendingItem((QuestionPrompt) this.receiver, (CatalogViewModel) this.extra, (b1.n_2) composer, b1.u_2.H(this.flags | 1));
                return ka.z_2.a;
            case 3:
                ((Integer) changed).intValue();
                CatalogComposablesKt.ItemTitles((CatalogRow) this.receiver, (CurrencyMeta) this.extra, (b1.n_2) composer, b1.u_2.H(this.flags | 1));
                return ka.z_2.a;
            case 4:
                ((Integer) changed).intValue();
                // Cases 4 and 5 differ in the receiver. A single b1.z1_2 goes to b1.u_2.a, and an
                // array of them goes to b1.u_2.b.
                b1.u_2.a((b1.z1_2) this.receiver, (za.p_2) this.extra, (b1.n_2) composer, b1.u_2.H(this.flags | 1));
                return ka.z_2.a;
            case 5:
                ((Integer) changed).intValue();
                b1.u_2.b((b1.z1_2[]) this.receiver, (za.p_2) this.extra, (b1.n_2) composer, b1.u_2.H(this.flags | 1));
                return ka.z_2.a;
            case 6:
                ((Integer) changed).intValue();
                UiHelpers.ErrorContent((String) this.receiver, (AccountDeletionViewModel) this.extra, (b1.n_2) composer, b1.u_2.H(this.flags | 1));
                return ka.z_2.a;
            case 7:
                ((Integer) changed).intValue();
                UiHelpers.PendingDeletionContent((DeletionPreview) this.receiver, (AccountDeletionViewModel) this.extra, (b1.n_2) composer, b1.u_2.H(this.flags | 1));
                return ka.z_2.a;
            // getClass here has the same effect as intValue elsewhere: only the cast and the null
            // check matter.
            case 8:
                ((Integer) changed).getClass();
                UiHelpers2.SessionScreen((UserRole) this.receiver, (AccountDeletionViewModel) this.extra, (b1.n_2) composer, b1.u_2.H(this.flags | 1));
                return ka.z_2.a;
            case 9:
                ((Integer) changed).intValue();
                TenantSettingsScreens.CurrentNameSection((String) this.receiver, (SettingsViewModel) this.extra, (b1.n_2) composer, b1.u_2.H(this.flags | 1));
                return ka.z_2.a;
            case 10:
                ((Integer) changed).intValue();
                TenantSettingsScreens.TermsSection((TenantSettingsUiState) this.receiver, (CompanyParamsDraft) this.extra, (b1.n_2) composer, b1.u_2.H(this.flags | 1));
                return ka.z_2.a;
            case 11:
                ((Integer) changed).intValue();
                TenantSettingsScreens.inviteSentSection((InviteSent) this.receiver, (za.a_2) this.extra, (b1.n_2) composer, b1.u_2.H(this.flags | 1));
                return ka.z_2.a;
            case 12:
                ((Integer) changed).intValue();
                TenantSettingsScreens.showMemberFields((InviteMemberUiState) this.receiver, (InvitationViewModel) this.extra, (b1.n_2) composer, b1.u_2.H(this.flags | 1));
                return ka.z_2.a;
            case 13:
                ((Integer) changed).intValue();
                TenantSettingsScreens.QuotationDraftForm((CompanyParamsDraft) this.receiver, (TenantSettingsViewModel) this.extra, (b1.n_2) composer, b1.u_2.H(this.flags | 1));
                return ka.z_2.a;
            case 14:
                ((Integer) changed).intValue();
                TenantSettingsScreens.MemberRoleEditor((TeamMember) this.receiver, (TeamManagementViewModel) this.extra, (b1.n_2) composer, b1.u_2.H(this.flags | 1));
                return ka.z_2.a;
            case 15:
                ((Integer) changed).intValue();
                TenantSettingsScreens.PriceDetailsSection((TenantSettingsUiState) this.receiver, (TenantSettingsResponse) this.extra, (b1.n_2) composer, b1.u_2.H(this.flags | 1));
                return ka.z_2.a;
            // In kinds 16 and 17, flags goes to e as its first argument, not into the change bits.
            // b1.u_2.H gets the fixed value 1, and extra is passed uncast.
            case 16:
                ((Integer) changed).getClass();
                ((e0.k) this.receiver).e(this.flags, this.extra, (b1.n_2) composer, b1.u_2.H(1));
                return ka.z_2.a;
            case 17:
                ((Integer) changed).getClass();
                ((f0.h_2) this.receiver).e(this.flags, this.extra, (b1.n_2) composer, b1.u_2.H(1));
                return ka.z_2.a;
            case 18:
                int intValue = ((Integer) changed).intValue();
                // Both arguments of Q come from changed: bit 0, and whether the low two bits
                // differ from 2. For changed = 2 the second argument is false; for 0, 1 or 3 it is
                // true. When Q returns false, only T runs and e is skipped. Here e receives 0, not
                // a value derived from flags.
                if (((b1.m0_2) ((b1.n_2) composer)).Q(intValue & 1, (intValue & 3) != 2)) {
                    ((g0.z_2) this.receiver).e(this.flags, this.extra, (b1.n_2) composer, 0);
                } else {
                    ((b1.m0_2) ((b1.n_2) composer)).T();
                }
                return ka.z_2.a;
            case 19:
                ((Integer) changed).getClass();
                CellPanelKt.ToggleChip(this.receiver, (ActionDispatcher2) this.extra, (b1.n_2) composer, b1.u_2.H(this.flags | 1));
                return ka.z_2.a;
            case 20:
                ((Integer) changed).getClass();
                BoardComposables.renderClearButton((FieldRowModel) this.receiver, (SketchEditorActions) this.extra, (b1.n_2) composer, b1.u_2.H(this.flags | 1));
                return ka.z_2.a;
            case 21:
                ((Integer) changed).intValue();
                BoardComposables.typeSelector((CostItemState) this.receiver, (SketchEditorActions) this.extra, (b1.n_2) composer, b1.u_2.H(this.flags | 1));
                return ka.z_2.a;
            case 22:
                int intValue2 = ((Integer) changed).intValue();
                b1.m0_2 composerImpl = (b1.m0_2) ((b1.n_2) composer);
                if (composerImpl.Q(intValue2 & 1, (intValue2 & 3) != 2)) {
                    SceneShelfToggle toggle = null;
                    ArrayList arrayList = ((ShelfFoldState) this.receiver).kept;
                    int i = ((ShelfFoldState) this.receiver).foldedCount;
                    // A toggle exists only when foldedCount is positive. Its prefix depends on
                    // whether kept is empty. With foldedCount 0, NotesList is not called even when
                    // kept has items.
                    if (i > 0) {
                        toggle = new SceneShelfToggle(HashUtil.withCount(!arrayList.isEmpty() ? "Ещё " : "Замечания: ", i), "Показать ›");
                    }
                    // Each branch calls Z with its own constant, and the single q(false) follows
                    // either one. Keep the two constants distinct and keep q after both branches.
                    if (toggle == null) {
                        composerImpl.Z(-1996352221);
                    } else {
                        composerImpl.Z(-1996352220);
                        // flags is passed to NotesList as data here. The height callback is read
                        // from the SketchEditorActions held in extra.
                        NotesKt.NotesList(arrayList, this.flags, toggle, ((SketchEditorActions) this.extra).onShelfFoldedHeight, (b1.n_2) composer, 0);
                    }
                    composerImpl.q(false);
                } else {
                    composerImpl.T();
                }
                return ka.z_2.a;
            case 23:
                ((Integer) changed).getClass();
                ConstructorCanvas.showWholeButton((c0.v_2) this.receiver, (ActionDispatcher2) this.extra, (b1.n_2) composer, b1.u_2.H(this.flags | 1));
                return ka.z_2.a;
            case 24:
                ((Integer) changed).intValue();
                app.support2.SupportListScreens.TicketItem((SupportTicketListItem) this.receiver, (za.a_2) this.extra, (b1.n_2) composer, b1.u_2.H(this.flags | 1));
                return ka.z_2.a;
            case 25:
                ((Integer) changed).intValue();
                OrderCostContentKt.BomSection((BomGroup) this.receiver, (CurrencyMeta) this.extra, (b1.n_2) composer, b1.u_2.H(this.flags | 1));
                return ka.z_2.a;
            case 26:
                ((Integer) changed).intValue();
                OrderCostContentKt.BomLineItem((BomLine) this.receiver, (CurrencyMeta) this.extra, (b1.n_2) composer, b1.u_2.H(this.flags | 1));
                return ka.z_2.a;
            case 27:
                ((Integer) changed).intValue();
                ComposeHelpers.ErrorBlock((QuotationUnlockViewModel) this.receiver, (za.a_2) this.extra, (b1.n_2) composer, b1.u_2.H(this.flags | 1));
                return ka.z_2.a;
            case 28:
                ((Integer) changed).getClass();
                ProductionScreens.showEditorContent((Editing) this.receiver, (CalculationEditViewModel) this.extra, (b1.n_2) composer, b1.u_2.H(this.flags | 1));
                return ka.z_2.a;
            // Reached for kind 29 and for every kind outside 0 to 28.
            default:
                ((Integer) changed).intValue();
                ProductionScreens.showCharacterLimitField((Editing) this.receiver, (za.a_2) this.extra, (b1.n_2) composer, b1.u_2.H(this.flags | 1));
                return ka.z_2.a;
        }
    }
}
