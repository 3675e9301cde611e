/*
 * Holds four untyped slots and a classId, and invoke picks the call to make from classId. Each
 * branch casts the slots to the types its call needs: 0 is a material group, 1 a header, 2 a color
 * info row, and anything else the configurator actions. The caller must fill the slots in the
 * order the chosen branch reads them. A mismatch throws ClassCastException only when invoke runs,
 * not at construction.
 */
package app.lengths;

import app.selrevio.SelreVioKt;
import app.selrevio.ConfiguratorScreens;
import app.selrevio.GearSheetInputs;
import app.selrevio.GearSheetState;
import app.formula.OrderComposables;
import app.ui3.ValueStyle;

import com.welnomex.mobile.core.money.CurrencyMeta;
import com.welnomex.mobile.feature.production.data.CuttableMaterialGroup;

public final class MultiCaseAction implements za.p_2 {
    public final int $classId;
    public final Object $first;
    public final Object $second;
    public final Object $third;
    public final Object $fourth;
    /**
     * Flag bits shared by all branches; each one passes $$changed | 1 to b1.u_2.H, so 0 becomes 1.
     */
    public final int $$changed;

    public MultiCaseAction(Object first, Object second, Object third, Object fourth, int changed, int classId) {
        this.$classId = classId;
        this.$first = first;
        this.$second = second;
        this.$third = third;
        this.$fourth = fourth;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$classId) {
            case 0:
                {
                    // Case 0 expects group, state, currency and view model in slots one to four. A
                    // null slot passes the cast and is handed on as null.
                    CuttableMaterialGroup group = (CuttableMaterialGroup) this.$first;
                    StockLengthsUiState state = (StockLengthsUiState) this.$second;
                    CurrencyMeta currency = (CurrencyMeta) this.$third;
                    StockLengthViewModel viewModel = (StockLengthViewModel) this.$fourth;
                    b1.n_2 $composer = (b1.n_2) obj;
                    ((Integer) obj2).intValue();
                    OrderComposables.showMaterialGroup(group, state, currency, viewModel, $composer, b1.u_2.H(this.$$changed | 1));
                    break;
                }
            case 1:
                {
                    // Case 1 expects two Strings, a za.a_2 and a m1.d_2, passed to SelreVioHeader
                    // in that order.
                    String title = (String) this.$first;
                    String subtitle = (String) this.$second;
                    za.a_2 onClick = (za.a_2) this.$third;
                    m1.d_2 content = (m1.d_2) this.$fourth;
                    b1.n_2 $composer = (b1.n_2) obj;
                    ((Integer) obj2).getClass();
                    SelreVioKt.SelreVioHeader(title, subtitle, onClick, content, $composer, b1.u_2.H(this.$$changed | 1));
                    break;
                }
            case 2:
                {
                    // Case 2 reads three Strings and a ValueStyle. Swapping the first three slots
                    // would not fail a cast but would move label, value and hint into the wrong
                    // positions.
                    String label = (String) this.$first;
                    String value = (String) this.$second;
                    String hint = (String) this.$third;
                    ValueStyle style = (ValueStyle) this.$fourth;
                    b1.n_2 $composer = (b1.n_2) obj;
                    ((Integer) obj2).getClass();
                    SelreVioKt.ColorInfoRow(label, value, hint, style, $composer, b1.u_2.H(this.$$changed | 1));
                    break;
                }
            // Any classId other than 0, 1 or 2 lands here, so a wrong id shows up as a
            // ClassCastException on GearSheetInputs.
            default:
                {
                    // The default branch expects inputs, sheet state, a confirm za.a_2 and a
                    // change za.l_2.
                    GearSheetInputs inputs = (GearSheetInputs) this.$first;
                    GearSheetState sheetState = (GearSheetState) this.$second;
                    za.a_2 onConfirm = (za.a_2) this.$third;
                    za.l_2 onChange = (za.l_2) this.$fourth;
                    b1.n_2 $composer = (b1.n_2) obj;
                    ((Integer) obj2).intValue();
                    ConfiguratorScreens.ConfiguratorActions(inputs, sheetState, onConfirm, onChange, $composer, b1.u_2.H(this.$$changed | 1));
                    break;
                }
        }
        return ka.z_2.a;
    }
}
