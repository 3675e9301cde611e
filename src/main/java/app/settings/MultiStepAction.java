/*
 * Wraps composable screen calls as a Function2. A constructor stores up to six captured values,
 * the flags and a mode. invoke casts those values to the types the chosen screen function expects,
 * forces bit 0 into the flags, and calls that function with the Composer taken from p1. Fields are
 * typed as plain Object, so a value of the wrong type only fails at invoke time, with a
 * ClassCastException. Modes 0, 2, 4 and 6 each call a different screen function.
 */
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

public final class MultiStepAction implements Function2 {
    public final int mode;

    public final Object first;

    public final Object second;

    public final Object third;

    public final Object fourth;

    public final Object fifth;

    public final Object sixth;

    /**
     * Changed-bit flags from the caller. invoke ORs in bit 0 before passing them through
     * updateChangedFlags, so flags 0 becomes updateChangedFlags(1).
     */
    public final int flags;

    /**
     * Takes mode from the caller, while the constructors below fix it. sixth is declared kotlin.Function,
     * but invoke casts it to Function0 (mode 0) or Function1 (modes 3, 5, 6), so the object passed must
     * be both.
     */
    public MultiStepAction(Object first, Object second, Object third, Object fourth, Object fifth, kotlin.Function sixth, int flags, int mode) {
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
     * Fixes mode 2. Positions three to six are stored under the field names fifth, sixth, third
     * and fourth. invoke passes them back in that same constructor order, so DocumentsStateContent
     * receives the callbacks in the order the caller gave them.
     */
    public MultiStepAction(app.legal2.CompanyLegalUiState first, Function1 second, Function0 fifth, Function0 sixth, Function0 third, Function0 fourth, int flags) {
        this.mode = 2;

        this.first = first;
        this.second = second;
        this.fifth = fifth;
        this.sixth = sixth;
        this.third = third;
        this.fourth = fourth;
        this.flags = flags;
    }

    /**
     * Fixes mode 4. The fourth and fifth arguments are stored crosswise, and invoke reads them
     * back crosswise, so the callee sees constructor order. fourth must be a Function2.
     */
    public MultiStepAction(app.billing.ui.BillingUiState first, app.billing.ui.BillingViewModel second, app.billing.model.BillingBlocks third, Function0 fifth, Function2 fourth, Function0 sixth, int flags) {
        this.mode = 4;

        this.first = first;
        this.second = second;
        this.third = third;
        this.fifth = fifth;
        this.fourth = fourth;
        this.sixth = sixth;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Modes 3, 5 and 7 stand unchanged, with their constructors, in MultiStepActionRest.java (left out).
        switch (mode) {
            case 0: {
                // Mode 0 expects, in field order, a TenantSettingsUiState, a
                // TenantSettingsResponse, a TenantSettingsViewModel, a SettingsViewModel and two
                // Function0 values. Each cast below fails at call time if the caller stored
                // something else.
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
                // Only checks that p2 is non-null; its value is discarded.
                obj2.intValue();

                int changedBits = RecomposeScopeImplKt.updateChangedFlags(combinedFlags);

                TenantSettingsScreens.settingsContent((TenantSettingsUiState) first, (TenantSettingsResponse) second,
                        (TenantSettingsViewModel) third, (SettingsViewModel) fourth,
                        (Function0) fifth, (Function0) sixth, composer, changedBits);

                break;
            }
            case 2: {
                app.legal2.CompanyLegalUiState state = (app.legal2.CompanyLegalUiState) first;

                Object second = this.second;
                Function0 fifthCallback = (Function0) this.fifth;
                Function0 sixthCallback = (Function0) this.sixth;
                Function0 thirdCallback = (Function0) this.third;
                Function0 fourthCallback = (Function0) this.fourth;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();

                // Unlike mode 0, the changed bits are computed inline here, with the same flags |
                // 1 rule.
                app.shared.ComposeHelpers.DocumentsStateContent(state, (Function1) second, fifthCallback, sixthCallback,
                        thirdCallback, fourthCallback, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));

                break;
            }
            case 4: {
                app.billing.ui.BillingUiState state = (app.billing.ui.BillingUiState) first;

                Object second = this.second;
                Object third = this.third;
                Object fifth = this.fifth;
                // Mode 4 needs fourth to be a Function2 and sixth a Function0. second and third
                // are cast at the call.
                Function2 fourth = (Function2) this.fourth;
                Function0 sixth = (Function0) this.sixth;
                Object obj = p1;
                Integer obj2 = (Integer) p2;
                int combinedFlags = flags | 1;

                Composer composer = (Composer) obj;
                // getClass on the Integer only forces a null check on p2, as intValue does in the
                // other modes.
                obj2.getClass();

                int changedBits = RecomposeScopeImplKt.updateChangedFlags(combinedFlags);

                app.billing.ui.BillingScreensKt.FormulaSettingsContent(state, (app.billing.ui.BillingViewModel) second,
                        (app.billing.model.BillingBlocks) third, (Function0) fifth, fourth, sixth, composer, changedBits);

                break;
            }
            case 6: {
                Object first = this.first;

                Object second = this.second;
                Object third = this.third;
                Object fourth = this.fourth;
                Object fifth = this.fifth;
                Object sixth = this.sixth;
                Object obj = p1;

                Composer composer = (Composer) obj;
                ((Integer) p2).getClass();

                int changedBits = RecomposeScopeImplKt.updateChangedFlags(flags | 1);

                // Mode 6 casts first, second and third to PassportChip, fourth and sixth to
                // Function1, and fifth to a Modifier. It passes a fixed trailing 0 after
                // changedBits.
                app.calculation2.PassportSheetLayoutKt.PassportSheetContent((app.calculation2.PassportChip) first,
                        (app.calculation2.PassportChip) second, (app.calculation2.PassportChip) third,
                        (Function1) fourth, (Modifier) fifth, (Function1) sixth, composer, changedBits, 0);

                break;
            }
            // Any other mode returns Unit without reading p1, p2 or any field, so no cast can
            // fail.
            default:
                break;
        }

        return Unit.INSTANCE;
    }
}
