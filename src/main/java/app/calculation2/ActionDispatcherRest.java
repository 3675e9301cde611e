/*
 * A two-argument callable whose behaviour is picked by the class id given at construction. It
 * holds two objects and a change mask. For id 6, invoke draws ColorPaletteGrid with the first
 * object as the body input and the second as the actions. For id 15 it draws StickSheetList with
 * the sheet state and a list. Any other id draws nothing. Every branch returns the same value.
 */
package app.calculation2;

import api.result.Failure;
import app.selrevio.ColorSelectionKt;
import app.selrevio.SelreVioActions;
import app.selrevio.SelreVioBodyInput;
import app.selrevio.SelreVioKt;
import app.selrevio.ConfiguratorScreens;
import app.selrevio.GearExtrasInputs;
import app.selrevio.GearSheetInputs;
import app.selrevio.SystemPickerKt;
import app.order.ui.CatalogScreens;
import app.lanvitix.LanviTixRow;
import app.pelvabex.ui.PelvaBexScreens;
import app.pelvabex.ui.StickLengthCardState;
import app.pelvabex.ui.StickLengthReady;
import app.pelvabex.ui.StickLengthViewModel2;
import app.pelvabex.ui.StickSheetState;
import com.welnomex.mobile.core.money.CurrencyMeta;
import com.welnomex.mobile.feature.calculations.data.LanviTixListItem;
import java.util.List;

// The ids of [ActionDispatcher] whose screen functions stand nowhere under these names or take other arguments (see
// tools/left-out.txt), moved out unchanged so that the rest builds; this file stays out of the build.
public final class ActionDispatcherRest implements za.p_2 {
    public final int $r8$classId;
    public final Object f$0;
    public final Object f$1;
    public final int f$2;

    /**
     * The arguments are stored as given; casting them to the types a screen needs happens only in
     * invoke.
     */
    public ActionDispatcherRest(Object first, Object second, int changed, int classId) {
        this.$r8$classId = classId;
        this.f$0 = first;
        this.f$1 = second;
        this.f$2 = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 6:
                ((Integer) obj2).getClass();
                // The first argument is passed through to the screen, and the stored mask goes on
                // with its lowest bit set.
                ColorSelectionKt.ColorPaletteGrid((SelreVioBodyInput) this.f$0, (SelreVioActions) this.f$1, (b1.n_2) obj, b1.u_2.H(this.f$2 | 1));
                return ka.z_2.a;
            case 15:
                ((Integer) obj2).intValue();
                PelvaBexScreens.StickSheetList((StickSheetState) this.f$0, (List) this.f$1, (b1.n_2) obj, b1.u_2.H(this.f$2 | 1));
                return ka.z_2.a;
            // An id other than 6 or 15 draws nothing.
            default:
                return ka.z_2.a;
        }
    }
}
