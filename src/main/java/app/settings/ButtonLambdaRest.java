package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.calculation2.WizardComposables;
import app.formula.CommonUtils;
import app.formula.FormulaScreenKt;
import app.navigation3.ScreenChrome;
import app.orders.ui.OrderDetailContent;
import app.sketch.OrderPanels;
import app.ui3.Dialogs;

/**
 * Draws a callback-driven button or section chosen by kind. Despite its name, index is the flags
 * value, passed on with the low bit set.
 */
/* ButtonLambda's kinds whose composables no built file declares (invite restriction, down arrow), moved out unchanged so the rest builds; tools/left-out.txt names what each needs */
final class ButtonLambdaRest implements Function2 {
    public final int kind;
    public final Function0 callback;
    public final int index;

    /**
     * Parameters come as index, kind, callback, which differs from the field order.
     */
    ButtonLambdaRest(int index, int kind, Function0 callback) {
        this.kind = kind;
        this.callback = callback;
        this.index = index;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int kind = this.kind;
        Composer composer = (Composer) object;
        // Unboxed in every branch only to check the cast. A null argument throws
        // NullPointerException.
        Integer changed = (Integer) object2;
        switch (kind) {
            case 2:
                changed.intValue();
                TenantSettingsScreens.showInviteRestriction(this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.index | 1));
                break;
            case 5:
                changed.intValue();
                OrderDetailContent.DownArrow(this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.index | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
