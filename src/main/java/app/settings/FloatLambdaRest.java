package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.actions.UiHelpers;
import app.calculation2.RibbonComponentsKt;
import app.formula.CommonUtils;
import app.formula.ComposeUiHelpers;
import app.pelvabex.ui.PelvaBexScreens;

/**
 * Draws a titled section with a float weight. Kinds 0–5 pick specific composables, and other
 * values draw the profile section.
 */
/* FloatLambda's kinds whose section titles no built file declares with a weight (UiHelpers, ComposeUiHelpers, RibbonComponentsKt, CommonUtils, PelvaBexScreens), moved out unchanged so the rest builds; left out until those exist */
final class FloatLambdaRest implements Function2 {
    public final int kind;
    public final String label;
    public final float weight;
    public final int flags;
    public final int changed;

    /**
     * Only flags gets | 1 at call time. changed is passed last, exactly as given.
     */
    FloatLambdaRest(String string, float weight, int flags, int changed, int kind) {
        this.kind = kind;
        this.label = string;
        this.weight = weight;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int kind = this.kind;
        Composer composer = (Composer) object;
        ((Integer) object2).intValue();
        switch (kind) {
            case 1:
                UiHelpers.SectionTitle(this.label, this.weight, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.changed);
                break;
            case 2:
                ComposeUiHelpers.SectionTitle(this.label, this.weight, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.changed);
                break;
            case 4:
                RibbonComponentsKt.caption(this.label, this.weight, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.changed);
                break;
            case 5:
                CommonUtils.SectionTitle(this.label, this.weight, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.changed);
                break;
            default:
                PelvaBexScreens.showProfileSection(this.label, this.weight, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.changed);
                break;
        }
        return Unit.INSTANCE;
    }
}
