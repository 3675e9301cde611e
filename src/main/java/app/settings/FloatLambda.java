/*
 * Renders a section title in Compose from a label, a weight and two flag words, picked by kind.
 * Kind 0 shows TenantSettingsScreens.showHeader without the weight or changed. Kinds 1 through 5
 * and the default all make the same sectionTitle call, so among them the kind value does not alter
 * the output. The incoming Integer is unboxed and dropped, and the stored flags with bit 0 set are
 * used instead.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.calculation2.RibbonComponentsKt;
import app.formula.CommonUtils;
import app.formula.ComposeUiHelpers;
import app.pelvabex.ui.PelvaBexScreens;
import app.formula.StockUiKt;

public final class FloatLambda implements Function2 {
    public final int kind;
    public final String label;
    /**
     * Passed only to sectionTitle, never to showHeader.
     */
    public final float weight;
    /**
     * ORed with 1 before updateChangedFlags, so flags 0 becomes 1 and flags 6 becomes 7.
     */
    public final int flags;
    /**
     * Handed to sectionTitle as its last argument with no bits changed.
     */
    public final int changed;

    public FloatLambda(String string, float weight, int flags, int changed, int kind) {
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
            case 0:
                // The settings header takes no weight; the other kinds' titles (a title over a top padding) do.
                TenantSettingsScreens.showHeader(this.label, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            case 1:
                StockUiKt.sectionTitle(this.label, this.weight, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.changed);
                break;
            case 2:
                StockUiKt.sectionTitle(this.label, this.weight, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.changed);
                break;
            case 3:
                StockUiKt.sectionTitle(this.label, this.weight, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.changed);
                break;
            case 4:
                StockUiKt.sectionTitle(this.label, this.weight, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.changed);
                break;
            case 5:
                StockUiKt.sectionTitle(this.label, this.weight, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.changed);
                break;
            // Any kind outside 0 to 5 lands here with the same call as kinds 1 to 5.
            default:
                StockUiKt.sectionTitle(this.label, this.weight, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.changed);
                break;
        }
        return Unit.INSTANCE;
    }
}
