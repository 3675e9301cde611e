/*
 * One Function2 class covers 22 indexed cases plus a default, each a composable that takes one
 * String. The constructor stores the label, change flags and a case index. When given a Composer
 * and an Integer, invoke picks the target by that index and calls it with the label, the composer
 * and updateChangedFlags(flags | 1). Indices outside 0 to 21, negatives included, use the default
 * branch, which calls MultiCaseTextsKt.LabelText, as cases 2, 5, 12 and 18 also do. Cases 7 and 17
 * treat flags as data instead.
 */
package app.actions;

import app.calculation.OrderCostContentKt;
import app.calculation.ProductionScreens;
import app.calculation2.CalculationScreens;
import app.calculation2.CalculationsListScreenKt;
import app.document.ui.DocumentScreenKt;
import app.formula.ComposeUiHelpers;
import app.formula.OrderComposables;
import app.formula.OrderScreensKt;
import app.calculation2.WasteSectionsKtKt;
import app.documents.quotation.CommercialOfferScreensKt;
import app.order.ui.CatalogScreens;
import app.orders.ui.OrderDetailComposablesKt;
import app.orders.ui.PaymentScreensKt;
import app.remnants.InventoryScreensKt;
import app.ui3.ComponentsKt;
import app.ui3.ShellKitNamesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MultiCaseLambda implements Function2 {
    /**
     * Not range-checked: any value outside 0 to 21 falls through to the default LabelText call.
     */
    public final int caseIndex;
    /**
     * The one text argument that every target receives.
     */
    public final String label;
    /**
     * Usually change bits for the target; for cases 7 and 17 it is passed to CountLabel as an
     * ordinary int.
     */
    public final int flags;

    public MultiCaseLambda(String label, int flags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.label = label;
        this.flags = flags;
    }

    public MultiCaseLambda(String label, int flags, int dimensions, int caseIndex) {
        this.caseIndex = caseIndex;
        this.label = label;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each case first checks obj2 with getClass or intValue. Its value is never read, but null
        // or a non-Integer throws before rendering.
        switch (caseIndex) {
            case 0:
                ((Integer) obj2).getClass();
                // flags | 1 sets bit 0 before updateChangedFlags, so flags 0 become 1 and flags 4
                // become 5.
                ShellKitNamesKt.errorMessage(this.label, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            case 1:
                ((Integer) obj2).getClass();
                CatalogComposablesKt.InfoText(this.label, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            case 2:
                ((Integer) obj2).getClass();
                // LabelText is also the target of cases 5, 12, 18 and the default, so those
                // indices render alike.
                MultiCaseTextsKt.LabelText(this.label, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            case 3:
                ((Integer) obj2).getClass();
                OrderCostContentKt.CaptionText(this.label, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            case 4:
                ((Integer) obj2).getClass();
                ProductionScreens.StatusMessage(this.label, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            case 5:
                ((Integer) obj2).getClass();
                MultiCaseTextsKt.LabelText(this.label, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            case 6:
                ((Integer) obj2).getClass();
                CatalogComposablesKt.showSectionTitle(this.label, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            case 7:
                ((Integer) obj2).getClass();
                // Here flags is a plain value argument, and the change bits passed are the
                // constant 1 through updateChangedFlags; flags 3 reach CountLabel as the number 3.
                MultiCaseTextsKt.CountLabel(this.label, this.flags, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 8:
                ((Integer) obj2).getClass();
                PaymentScreensKt.showMessage(this.label, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            case 9:
                ((Integer) obj2).getClass();
                OrderDetailComposablesKt.SectionHeader(this.label, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            case 10:
                ((Integer) obj2).intValue();
                // Cases 10 and 16 unbox obj2 with intValue rather than getClass; both reject null
                // or a non-Integer in the same way.
                ComponentsKt.Caption(this.label, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            case 11:
                ((Integer) obj2).getClass();
                CatalogComposablesKt.HintText(this.label, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            case 12:
                ((Integer) obj2).getClass();
                MultiCaseTextsKt.LabelText(this.label, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            case 13:
                ((Integer) obj2).getClass();
                CommercialOfferScreensKt.DocumentsNote(this.label, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            case 14:
                ((Integer) obj2).getClass();
                CalculationsListScreenKt.MessageText(this.label, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            case 15:
                ((Integer) obj2).getClass();
                WasteSectionsKtKt.showCaption(this.label, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            case 16:
                ((Integer) obj2).intValue();
                // CalculationScreens is reached through its INSTANCE singleton, unlike the
                // top-level functions in the other cases.
                CalculationScreens.INSTANCE.NoteText(this.label, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            case 17:
                ((Integer) obj2).getClass();
                // Same CountLabel call as case 7, with flags again passed as a value.
                MultiCaseTextsKt.CountLabel(this.label, this.flags, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 18:
                ((Integer) obj2).getClass();
                MultiCaseTextsKt.LabelText(this.label, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            case 19:
                ((Integer) obj2).getClass();
                InventoryScreensKt.Hint(this.label, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            case 20:
                ((Integer) obj2).getClass();
                // CatalogScreens.InfoText is a different function from the
                // CatalogComposablesKt.InfoText used by case 1.
                CatalogScreens.InfoText(this.label, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            case 21:
                ((Integer) obj2).getClass();
                InventoryScreensKt.Caption(this.label, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            default:
                ((Integer) obj2).getClass();
                MultiCaseTextsKt.LabelText(this.label, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
        }
        // Unit.INSTANCE is returned whatever the index, because Function2 needs a result object.
        return Unit.INSTANCE;
    }
}
