package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.welnomex.mobile.core.money.CurrencyMeta;
import com.welnomex.mobile.feature.settings.data.TenantSettingsResponse;

import java.util.List;

/**
 * One class serves many composable calls. mode picks the call and decides how the six untyped
 * slots are cast, so each slot must hold the type its mode expects or invoke throws
 * ClassCastException.
 */
/* MultiStepAction's modes 3, 5 and 7 with their constructors (the remnant article list, the part panels, the options sheet's step), moved out unchanged so the rest builds; tools/left-out.txt names what each needs or the built composable it is the twin of. Mode 1, compose-runtime's, is in src/lib-halves */
final class MultiStepActionRest implements Function2 {
    public final int mode;

    public final Object first;

    public final Object second;

    public final Object third;

    public final Object fourth;

    public final Object fifth;

    public final Object sixth;

    public final int flags;

    /**
     * Takes mode from the caller, while the constructors below fix it. sixth is declared ka.e_2,
     * but invoke casts it to Function0 (mode 0) or Function1 (modes 3, 5, 6), so the object passed must
     * be both.
     */
    MultiStepActionRest(Object first, Object second, Object third, Object fourth, Object fifth, ka.e_2 sixth, int flags, int mode) {
        this.mode = mode;

        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.flags = flags;
    }

    /**
     * Fixes mode 7, which invoke serves in its default branch. The last argument goes to fourth,
     * and invoke passes it last.
     */
    MultiStepActionRest(app.selrevio.SelreVioState first, app.selrevio.GearSheetInputs second, app.selrevio.SelreVioCallbacks third, Function0 fifth, Function0 sixth, Function1 fourth, int flags) {
        this.mode = 7;

        this.first = first;
        this.second = second;
        this.third = third;
        this.fifth = fifth;
        this.sixth = sixth;
        this.fourth = fourth;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // There is no case 7. Mode 7 and any value not listed fall to the default branch, which
        // casts every slot to colour-sheet types.
        switch (mode) {
            case 3: {
                Object first = this.first;

                Object second = this.second;
                Object third = this.third;
                Object fourth = this.fourth;
                Object fifth = this.fifth;
                Object sixth = this.sixth;
                Object obj = p1;
                Integer obj2 = (Integer) p2;
                int combinedFlags = flags | 1;

                Composer composer = (Composer) obj;
                obj2.intValue();

                int changedBits = RecomposeScopeImplKt.updateChangedFlags(combinedFlags);

                // first must be a List. Its element type is not checked by this cast.
                app.orders.ui.OrderDetailComposablesKt.RemnantArticleList((List) first, (e0.y_2) second,
                        (CurrencyMeta) third, (app.order.ActionGuard) fourth,
                        (app.layout.measure.SelectionHolder) fifth, (Function1) sixth, composer, changedBits);

                break;
            }
            case 5: {
                c0.b0_2 listStates = (c0.b0_2) first;

                Object second = this.second;
                Object third = this.third;
                Object fourth = this.fourth;
                Object fifth = this.fifth;
                Object sixth = this.sixth;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();

                // fifth must be a String or null here.
                app.calculation2.CalculationScreens.renderPartPanels(listStates, (app.calculation2.CalcWizardUiState) second,
                        (app.calculation2.CalculationWizardViewModel) third, (app.calculation2.MaterialsCatalog) fourth,
                        (String) fifth, (Function1) sixth, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));

                break;
            }
            default: {
                Object first = this.first;

                Object second = this.second;
                Object third = this.third;
                Object fifth = this.fifth;
                Object sixth = this.sixth;
                Function1 fourth = (Function1) this.fourth;
                Object obj = p1;
                Integer obj2 = (Integer) p2;
                int combinedFlags = flags | 1;

                Composer composer = (Composer) obj;
                obj2.intValue();

                int changedBits = RecomposeScopeImplKt.updateChangedFlags(combinedFlags);

                app.selrevio.ConfiguratorScreens.showStepContent((app.selrevio.SelreVioState) first,
                        (app.selrevio.GearSheetInputs) second, (app.selrevio.SelreVioCallbacks) third,
                        (Function0) fifth, (Function0) sixth, fourth, composer, changedBits);

                break;
            }
        }

        return Unit.INSTANCE;
    }
}
