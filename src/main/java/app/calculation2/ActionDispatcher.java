/*
 * Bundles the choice of a composable screen function with two captured arguments and a changed
 * mask, so one Function2 type can re-run any of them when given a Composer. The constructor's
 * classId picks the branch in invoke. f$0 and f$1 are cast to that branch's parameter types, and
 * f$2 is passed on with its low bit set. An id without a case falls to the default branch, so the
 * id and the argument types must be chosen together.
 */
package app.calculation2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import api.result.Failure;
import app.lanvitix.LanviTixRow;
import app.lengths.StockLengthScreensKt;
import app.lengths.StockLengthViewModel;
import app.remnants.InventoryScreensKt;
import app.remnants.InventoryUiState;
import app.remnants.MovementsViewModel;
import app.remnants.StockAction;
import app.pelvabex.ui.PelvaBexScreens;
import app.pelvabex.ui.StickLengthCardState;
import app.pelvabex.ui.StickLengthViewModel2;
import app.pelvabex.ui.StickSheetState;
import app.selrevio.ConfiguratorScreens;
import app.selrevio.GearExtrasInputs;
import app.selrevio.SelreVioKt;
import app.selrevio.GearSheetInputs;
import app.selrevio.SystemPickerKt;
import com.welnomex.mobile.core.money.CurrencyMeta;
import com.welnomex.mobile.feature.calculations.data.GlazingItem;
import com.welnomex.mobile.feature.calculations.data.LanviTixListItem;
import com.welnomex.mobile.feature.production.data.StockLengthGroup;
import com.welnomex.mobile.feature.production.data.StockLengthOption;
import com.welnomex.mobile.feature.production.data.StockLengthSuggestionResponse;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActionDispatcher implements Function2 {
    /**
     * Selects the branch of invoke: each of 0 to 4 and 7 to 14 has its own case, and every other
     * value runs the default StickSheetContent call.
     */
    public final int $r8$classId;
    /**
     * First captured argument, cast in invoke to whatever the chosen screen function takes first;
     * case 14 never reads it.
     */
    public final Object f$0;
    /**
     * Second captured argument: a CurrencyMeta, a view model or a Function0 callback, and for case
     * 14 the StickLengthCardState itself.
     */
    public final Object f$1;
    /**
     * Changed mask from the caller; every branch but case 14 sends it as f$2 | 1 through
     * updateChangedFlags, so with f$2 = 4 the runtime receives updateChangedFlags(5).
     */
    public final int f$2;

    /**
     * Nothing is checked here: a classId paired with the wrong argument types only shows up as a
     * ClassCastException when invoke runs.
     */
    public ActionDispatcher(Object first, Object second, int changed, int classId) {
        this.$r8$classId = classId;
        this.f$0 = first;
        this.f$1 = second;
        this.f$2 = changed;
    }

    /**
     * obj is cast to Composer and passed on. obj2 must be an Integer: null or another type throws
     * before any screen function runs. Every branch returns the same Unit.INSTANCE value.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each case reads the Integer from obj2 only to force the cast, then calls one screen
        // function with the Composer and the recomputed mask.
        switch (this.$r8$classId) {
            case 0:
                ((Integer) obj2).intValue();
                CalculationScreens.INSTANCE.ItemPrice((GlazingItem) this.f$0, (CurrencyMeta) this.f$1, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.f$2 | 1));
                return Unit.INSTANCE;
            case 1:
                ((Integer) obj2).intValue();
                PassportSheetLayoutKt.PassportRow((PassportChip) this.f$0, (Function0) this.f$1, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.f$2 | 1));
                return Unit.INSTANCE;
            case 2:
                ((Integer) obj2).intValue();
                StockLengthScreensKt.StockLengthSummary((StockLengthGroup) this.f$0, (CurrencyMeta) this.f$1, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.f$2 | 1));
                return Unit.INSTANCE;
            case 3:
                ((Integer) obj2).intValue();
                StockLengthScreensKt.SuggestionText((StockLengthSuggestionResponse) this.f$0, (CurrencyMeta) this.f$1, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.f$2 | 1));
                return Unit.INSTANCE;
            case 4:
                ((Integer) obj2).intValue();
                StockLengthScreensKt.StockLengthConfirmation((StockLengthOption) this.f$0, (StockLengthViewModel) this.f$1, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.f$2 | 1));
                return Unit.INSTANCE;
            case 9:
                ((Integer) obj2).intValue();
                SystemPickerKt.showSelectedSummary((LanviTixListItem) this.f$0, (Function0) this.f$1, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.f$2 | 1));
                return Unit.INSTANCE;
            case 10:
                ((Integer) obj2).intValue();
                InventoryScreensKt.balanceContent((StockAction) this.f$0, (MovementsViewModel) this.f$1, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.f$2 | 1));
                return Unit.INSTANCE;
            case 11:
                ((Integer) obj2).intValue();
                InventoryScreensKt.RemnantList((InventoryUiState) this.f$0, (MovementsViewModel) this.f$1, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.f$2 | 1));
                return Unit.INSTANCE;
            case 7:
                ((Integer) obj2).intValue();
                SelreVioKt.AccessoriesSection((GearExtrasInputs) this.f$0, (Function0) this.f$1, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.f$2 | 1));
                return Unit.INSTANCE;
            // Ids 5 (foundation's, src/lib-halves), 6 and 15 stand unchanged in ActionDispatcherRest.java (left out: see
            // tools/left-out.txt).
            case 8:
                ((Integer) obj2).intValue();
                ConfiguratorScreens.INSTANCE.showSummary((GearSheetInputs) this.f$0, (Function0) this.f$1, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.f$2 | 1));
                return Unit.INSTANCE;
            case 12:
                ((Integer) obj2).intValue();
                // LanviTixRowItem takes a one-argument callback; the lambda drops the id it
                // receives and calls the stored Function0 with no argument.
                PelvaBexScreens.LanviTixRowItem((LanviTixRow) this.f$0, (Function1) id -> ((Function0) this.f$1).invoke(), (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.f$2 | 1));
                return Unit.INSTANCE;
            case 13:
                ((Integer) obj2).intValue();
                PelvaBexScreens.FailureContent((Failure) this.f$0, (Function0) this.f$1, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.f$2 | 1));
                return Unit.INSTANCE;
            case 14:
                ((Integer) obj2).intValue();
                // This branch hands over only f$1, and its mask is built from the constant 1
                // rather than from f$2.
                PelvaBexScreens.StickLengthCard((StickLengthCardState) this.f$1, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                // Reached for every id not listed above; the two captured objects must then be a
                // StickSheetState and a StickLengthViewModel2, or the casts throw.
                PelvaBexScreens.StickSheetContent((StickSheetState) this.f$0, (StickLengthViewModel2) this.f$1, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.f$2 | 1));
                return Unit.INSTANCE;
        }
    }
}
