/*
 * Holds two captured objects, a boolean and an int of flags. On invoke it forwards them, with the
 * Composer it receives, to one of fourteen target functions picked by kind. The five constructors
 * differ mainly in parameter order: two fix kind at 5 and 9, and the rest take it from the caller.
 * invoke casts first and second to the types the chosen target expects, so each kind must be
 * paired with matching objects or the cast throws ClassCastException when invoke runs. Each branch
 * passes changedFlags with bit 0 set through b1.u_2.H, and invoke always returns Unit.a.
 */
package app.orders.ui;

import app.calculation2.CategoryTile;
import app.calculation2.NavItemKt;
import app.selrevio.ColorSelectionKt;
import app.selrevio.ExtrasSheetContent;
import app.mapping.ColorValue;
import app.network2.Availability;
import app.order.ui.CatalogScreens;
import app.pelvabex.ui.PelvaBexScreens;
import app.pelvabex.ui.StickLengthSettingsState;
import app.pelvabex.ui.StickLengthViewModel2;
import app.remnants.MovementsViewModel;
import app.remnants.StockAction;
import app.sliding.ProfileSheetRow;
import app.transfer.TransferDialogState;
import app.ui3.FieldComponents;
import app.flow.Composer;
import com.welnomex.mobile.core.money.CurrencyMeta;
import com.welnomex.mobile.feature.calculations.data.ColorItem;
import com.welnomex.mobile.feature.inventory.data.StockBalance;
import com.welnomex.mobile.feature.orders.data.RemnantByArticle;
import ka.Unit;
import za.Function0;
import za.Function2;

public final class DataDispatchLambda implements Function2 {
    /**
     * Selects the branch of invoke: 0 to 12 each pick their own case, and any other value, such as
     * 13 or a negative number, runs the default StickLengthSection call.
     */
    public final int kind;
    /**
     * Typed as Object so that one class can carry every branch's argument; kind fixes its real
     * type, for example a Function0 for kind 0 and a String for kind 4.
     */
    public final Object first;
    public final Object second;
    /**
     * Passed through unchanged, but its place in the target's arguments depends on kind: first for
     * kinds 0, 4 and 6; second for 1, 7, 9 to 12 and the default; third for 2, 3 and 8; last for
     * 5.
     */
    public final boolean flag;
    /**
     * Bit 0 is ORed in before each call, so a stored 6 reaches b1.u_2.H as 7 and a stored 1 stays
     * 1.
     */
    public final int changedFlags;

    public DataDispatchLambda(Object first, Object second, boolean flag, int changedFlags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.changedFlags = changedFlags;
    }

    /**
     * Gives the same result as the first constructor; only the parameter order differs, so a
     * caller can pass the boolean between the two objects.
     */
    public DataDispatchLambda(Object first, boolean flag, Object second, int changedFlags, int kind) {
        this.kind = kind;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes kind at 5; second must be the s1.p_2 and first the Function0 that branch 5 casts them
     * to.
     */
    public DataDispatchLambda(s1.p_2 second, Function0 first, boolean flag, int changedFlags) {
        this.kind = 5;
        this.second = second;
        this.first = first;
        this.flag = flag;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes kind at 9; invoke later passes second, then the flag, then first, which matches this
     * parameter order rather than the field order.
     */
    public DataDispatchLambda(ProfileSheetRow second, boolean flag, Function0 first, int changedFlags) {
        this.kind = 9;
        this.second = second;
        this.flag = flag;
        this.first = first;
        this.changedFlags = changedFlags;
    }

    public DataDispatchLambda(boolean flag, Object first, Object second, int changedFlags, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Each branch reads the second invoke argument through an Integer cast, which throws on
        // null or a non-Integer before the target is called; the flags handed on come from
        // changedFlags instead.
        switch (this.kind) {
            case 0: {
                Function0 first = (Function0) this.first;
                Function0 second = (Function0) this.second;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // For kind 0 the flag leads the arguments, followed by the two Function0 callbacks
                // in their stored order.
                int flags = b1.u_2.H(changedFlags | 1);
                OrderDetailComposablesKt.SaveCancelBar(flag, first, second, composer, flags);
                break;
            }
            case 1: {
                TransferDialogState first = (TransferDialogState) this.first;
                InternalExpenseEditor second = (InternalExpenseEditor) this.second;
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int flags2 = b1.u_2.H(changedFlags | 1);
                // Here the boolean sits between the TransferDialogState and the
                // InternalExpenseEditor.
                OrderDetailComposablesKt.TransferConfirmation(first, flag, second, composer2, flags2);
                break;
            }
            case 2: {
                PaymentAmount first = (PaymentAmount) this.first;
                ColorValue second = (ColorValue) this.second;
                Composer composer3 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int flags3 = b1.u_2.H(changedFlags | 1);
                // Kinds 2, 3 and 8 all place the flag after both objects.
                PaymentScreens.showAmountLine(first, second, flag, composer3, flags3);
                break;
            }
            case 3: {
                RemnantByArticle first = (RemnantByArticle) this.first;
                CurrencyMeta second = (CurrencyMeta) this.second;
                Composer composer4 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int flags4 = b1.u_2.H(changedFlags | 1);
                OrderDetailComposablesKt.renderRemnant(first, second, flag, composer4, flags4);
                break;
            }
            case 4: {
                String first = (String) this.first;
                Function2 second = (Function2) this.second;
                Composer composer5 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int flags5 = b1.u_2.H(changedFlags | 1);
                FieldComponents.drawLabeledContent(flag, first, second, composer5, flags5);
                break;
            }
            case 5: {
                s1.p_2 second = (s1.p_2) this.second;
                Function0 first = (Function0) this.first;
                Composer composer6 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // This target takes the flags first and the composer second, then the s1.p_2, the
                // Function0 and the flag; no other branch uses this order.
                v0.u0_2.e(b1.u_2.H(changedFlags | 1), composer6, second, first, flag);
                break;
            }
            case 6: {
                o3.j_2 first = (o3.j_2) this.first;
                v0.j1_2 second = (v0.j1_2) this.second;
                Composer composer7 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int flags6 = b1.u_2.H(changedFlags | 1);
                // Also calls into v0.u0_2, but with the flag leading and the usual trailing
                // composer and flags.
                v0.u0_2.g(flag, first, second, composer7, flags6);
                break;
            }
            case 7: {
                CategoryTile first = (CategoryTile) this.first;
                Availability second = (Availability) this.second;
                Composer composer8 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int flags7 = b1.u_2.H(changedFlags | 1);
                NavItemKt.renderRow(first, flag, second, composer8, flags7);
                break;
            }
            case 8: {
                ColorItem first = (ColorItem) this.first;
                CurrencyMeta second = (CurrencyMeta) this.second;
                Composer composer9 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int flags8 = b1.u_2.H(changedFlags | 1);
                ColorSelectionKt.ColorSurchargeInfo(first, second, flag, composer9, flags8);
                break;
            }
            case 9: {
                ProfileSheetRow second = (ProfileSheetRow) this.second;
                Function0 first = (Function0) this.first;
                Composer composer10 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int flags9 = b1.u_2.H(changedFlags | 1);
                // second is passed before first here, so a ProfileSheetRow stored through the kind
                // 9 constructor reaches drawExtraItem as its first argument.
                ExtrasSheetContent.drawExtraItem(second, flag, first, composer10, flags9);
                break;
            }
            case 10: {
                // Kind 10 also uses a ProfileSheetRow but expects it in first, so it must be built
                // through a constructor that takes kind, not the fixed kind 9 one.
                ProfileSheetRow first = (ProfileSheetRow) this.first;
                c0.g1 second = (c0.g1) this.second;
                Composer composer11 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int flags10 = b1.u_2.H(changedFlags | 1);
                ExtrasSheetContent.drawDetails(first, flag, second, composer11, flags10);
                break;
            }
            case 11: {
                StockBalance first = (StockBalance) this.first;
                Function2 second = (Function2) this.second;
                Composer composer12 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int flags11 = b1.u_2.H(changedFlags | 1);
                CatalogScreens.balanceCard(first, flag, second, composer12, flags11);
                break;
            }
            case 12: {
                StockAction first = (StockAction) this.first;
                MovementsViewModel second = (MovementsViewModel) this.second;
                Composer composer13 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int flags12 = b1.u_2.H(changedFlags | 1);
                CatalogScreens.quantityFields(first, flag, second, composer13, flags12);
                break;
            }
            default: {
                // Reached for kind 13 and any other value outside 0 to 12; if the fields hold
                // other types, these casts throw.
                StickLengthSettingsState first = (StickLengthSettingsState) this.first;
                StickLengthViewModel2 second = (StickLengthViewModel2) this.second;
                Composer composer14 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int flags13 = b1.u_2.H(changedFlags | 1);
                PelvaBexScreens.StickLengthSection(first, flag, second, composer14, flags13);
                break;
            }
        }
        // Every branch breaks to here, so the return value does not depend on kind.
        return Unit.a;
    }
}
