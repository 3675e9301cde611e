package app.settings;

import app.actions.UiHelpers;
import app.calculation2.RibbonComponentsKt;
import app.formula.CommonUtils;
import app.formula.ComposeUiHelpers;
import app.formula.StockUiKt;
import app.pelvabex.ui.PelvaBexScreens;

/**
 * Draws a titled section with a float weight. Kinds 0–5 pick specific composables, and other
 * values draw the profile section.
 */
public final class FloatLambda implements za.p_2 {
    public final int kind;
    public final String label;
    public final float weight;
    public final int flags;
    public final int changed;

    /**
     * Only flags gets | 1 at call time. changed is passed last, exactly as given.
     */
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
        b1.n_2 composer = (b1.n_2) object;
        ((Integer) object2).intValue();
        switch (kind) {
            case 0:
                // Arguments here go label, weight, composer, flags, changed, an order that differs
                // from TextLambda's callees. Check it when moving a kind between classes.
                TenantSettingsScreens.showHeader(this.label, this.weight, composer, b1.u_2.H(this.flags | 1), this.changed);
                break;
            case 1:
                UiHelpers.SectionTitle(this.label, this.weight, composer, b1.u_2.H(this.flags | 1), this.changed);
                break;
            case 2:
                ComposeUiHelpers.SectionTitle(this.label, this.weight, composer, b1.u_2.H(this.flags | 1), this.changed);
                break;
            case 3:
                StockUiKt.sectionTitle(this.label, this.weight, composer, b1.u_2.H(this.flags | 1), this.changed);
                break;
            case 4:
                RibbonComponentsKt.caption(this.label, this.weight, composer, b1.u_2.H(this.flags | 1), this.changed);
                break;
            case 5:
                CommonUtils.SectionTitle(this.label, this.weight, composer, b1.u_2.H(this.flags | 1), this.changed);
                break;
            default:
                PelvaBexScreens.showProfileSection(this.label, this.weight, composer, b1.u_2.H(this.flags | 1), this.changed);
                break;
        }
        return ka.z_2.a;
    }
}
