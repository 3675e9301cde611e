/*
 * Renders one of three blocks from a shared GearSheetInputs as composable content, chosen by
 * variant. Variant 0 shows the sheet section through PriceSections.showSection. Variant 1 shows
 * item details for the sandwich inputs. Any other value shows the waste settings built from the
 * cutting inputs. Every branch reads the second invoke argument as flags, draws only if Q accepts
 * them, and otherwise calls T.
 */
package app.selrevio;

import app.calculation2.CuttingModeInputs;
import app.calculation2.WasteSectionsKt;

public final class PageBlockLambda implements za.p_2 {
    // Selects which block this lambda renders
    public final int variant;
    public final GearSheetInputs $state;

    public PageBlockLambda(GearSheetInputs gSheetInputs, int i) {
        this.variant = i;
        this.$state = gSheetInputs;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        b1.n_2 composer;
        int intValue;
        switch (this.variant) {
            case 0:
                composer = (b1.n_2) obj;
                intValue = (Integer) obj2;
                if (((b1.m0_2) composer).Q(intValue & 1, (intValue & 3) != 2)) {
                    // GearSheetInputs.$stable is passed as the flags; showSection calls changed on
                    // the section only when bits 1 and 2 of those flags are both clear.
                    PriceSections.showSection(this.$state, composer, GearSheetInputs.$stable);
                } else {
                    ((b1.m0_2) composer).T();
                }
                break;
            case 1:
                composer = (b1.n_2) obj;
                intValue = (Integer) obj2;
                if (((b1.m0_2) composer).Q(intValue & 1, (intValue & 3) != 2)) {
                    ConfiguratorScreens.showItemDetails(this.$state.sandwich, composer, GearSandwichInputs.$stable);
                } else {
                    ((b1.m0_2) composer).T();
                }
                break;
            default:
                composer = (b1.n_2) obj;
                intValue = (Integer) obj2;
                if (((b1.m0_2) composer).Q(intValue & 1, (intValue & 3) != 2)) {
                    CuttingModeInputs cutting = this.$state.cutting;
                    // The waste block passes flags 0. It takes mode, percent and both callbacks
                    // from $state.cutting as that object is at the moment this block draws.
                    WasteSectionsKt.showWasteSettings(cutting.mode, cutting.percent, cutting.onMode, cutting.onPercent, composer, 0);
                } else {
                    ((b1.m0_2) composer).T();
                }
                break;
        }
        return ka.z_2.a;
    }
}
