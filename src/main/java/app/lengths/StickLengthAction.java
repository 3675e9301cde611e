/*
 * Packs three untyped slots, a flag word and a classId, and invoke picks one of thirteen calls by
 * classId. The calls cover stock-length, color, order-sheet, configurator, progress, document,
 * inventory, movement and stick-length rows. Each branch casts the three slots to the types its
 * call needs and passes $$changed | 1 through b1.u_2.H. Case 5 handles its flags differently. Two
 * constructors fix classId at 5 or 2 and place their arguments in the slots those cases read. The
 * general constructor relies on the caller to match slot order to the chosen case. A mismatch
 * throws ClassCastException only when invoke runs.
 */
package app.lengths;

import app.access.AccessInfo;
import app.selrevio.ColorSelectionKt;
import app.selrevio.ConfiguratorScreens;
import app.selrevio.GearSheetInputs;
import app.selrevio.GearSheetState;
import app.document.ui.DocumentScreenKt;
import app.formula.OrderComposables;
import app.order.ui.CatalogScreens;
import app.orders.markup.OrderSheetController;
import app.lanvitix.LanviTixCard;
import app.pelvabex.ui.PelvaBexScreens;
import app.pelvabex.ui.StickLengthSettingsState;
import app.pelvabex.ui.StickLengthViewModel2;
import app.pelvabex.ui.StickSheetState;
import app.remnants.InventoryUiState;
import app.remnants.MovementsUiState;
import app.remnants.MovementsViewModel;
import app.remnants.StockMovementViewModel;
import app.ui.widgets.ProgressState;
import app.ui.widgets.ProgressWidgetsKt;

import com.welnomex.mobile.core.money.CurrencyMeta;
import com.welnomex.mobile.feature.pelvabex.data.StickLengthItem;

import java.util.List;

public final class StickLengthAction implements za.p_2 {
    public final int $classId;
    public final Object $first;
    public final Object $second;
    public final Object $third;
    public final int $$changed;

    /**
     * The general form takes changed and classId first and then the three slots, an order unlike
     * the other actions in this package.
     */
    public StickLengthAction(int changed, int classId, Object first, Object second, Object third) {
        this.$classId = classId;
        this.$first = first;
        this.$second = second;
        this.$third = third;
        this.$$changed = changed;
    }

    /**
     * Fixes classId at 5. The defaults value, not changed, goes into $$changed, because case 5
     * passes $$changed in the defaults position of ProgressBarRow.
     */
    public StickLengthAction(s1.p_2 modifier, ProgressState progressState, za.l_2 onChange, int changed, int defaults) {
        this.$classId = 5;
        this.$first = modifier;
        this.$second = progressState;
        this.$third = onChange;
        this.$$changed = defaults;
    }

    /**
     * Fixes classId at 2. Items go into $third and currency into $second, the reverse of the
     * parameter order, and case 2 reads them back with the same mapping, so both sides must change
     * together.
     */
    public StickLengthAction(OrderSheetController controller, List items, CurrencyMeta currency, int changed) {
        this.$classId = 2;
        this.$first = controller;
        this.$third = items;
        this.$second = currency;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any classId outside 0 to 11, including negatives, goes to the default StickLengthRow
        // branch.
        switch (this.$classId) {
            case 0:
                {
                    // Case 0 reads state, currency and view model in slot order for
                    // showStockLengthSummary.
                    StockLengthsUiState state = (StockLengthsUiState) this.$first;
                    CurrencyMeta currency = (CurrencyMeta) this.$second;
                    StockLengthViewModel viewModel = (StockLengthViewModel) this.$third;
                    b1.n_2 $composer = (b1.n_2) obj;
                    ((Integer) obj2).intValue();
                    CatalogScreens.showStockLengthSummary(state, currency, viewModel, $composer, b1.u_2.H(this.$$changed | 1));
                    break;
                }
            case 1:
                {
                    // Case 1 expects a List, the selected String and a za.l_2. It checks the
                    // Integer with getClass, which fails on null just as intValue does.
                    List options = (List) this.$first;
                    String selected = (String) this.$second;
                    za.l_2 onSelect = (za.l_2) this.$third;
                    b1.n_2 $composer = (b1.n_2) obj;
                    ((Integer) obj2).getClass();
                    ColorSelectionKt.ColorOptionList(options, selected, onSelect, $composer, b1.u_2.H(this.$$changed | 1));
                    break;
                }
            case 2:
                {
                    // The reads match the swapped slots that the classId-2 constructor writes:
                    // items come from $third and currency from $second.
                    OrderSheetController controller = (OrderSheetController) this.$first;
                    List items = (List) this.$third;
                    CurrencyMeta currency = (CurrencyMeta) this.$second;
                    b1.n_2 $composer = (b1.n_2) obj;
                    ((Integer) obj2).intValue();
                    CatalogScreens.showOrderSheetItems(controller, items, currency, $composer, b1.u_2.H(this.$$changed | 1));
                    break;
                }
            case 3:
                {
                    // Cases 3 and 4 share inputs and sheet state in the first two slots. They
                    // differ only in the third, a za.l_2 for the options or a za.a_2 for the
                    // footer.
                    GearSheetInputs inputs = (GearSheetInputs) this.$first;
                    GearSheetState sheetState = (GearSheetState) this.$second;
                    za.l_2 onChange = (za.l_2) this.$third;
                    b1.n_2 $composer = (b1.n_2) obj;
                    ((Integer) obj2).intValue();
                    ConfiguratorScreens.ConfiguratorOptions(inputs, sheetState, onChange, $composer, b1.u_2.H(this.$$changed | 1));
                    break;
                }
            case 4:
                {
                    GearSheetInputs inputs = (GearSheetInputs) this.$first;
                    GearSheetState sheetState = (GearSheetState) this.$second;
                    za.a_2 onConfirm = (za.a_2) this.$third;
                    b1.n_2 $composer = (b1.n_2) obj;
                    ((Integer) obj2).intValue();
                    ConfiguratorScreens.ConfiguratorFooter(inputs, sheetState, onConfirm, $composer, b1.u_2.H(this.$$changed | 1));
                    break;
                }
            case 5:
                {
                    // Case 5 keeps the modifier first and the progress state second.
                    s1.p_2 modifier = (s1.p_2) this.$first;
                    ProgressState progressState = (ProgressState) this.$second;
                    za.l_2 onChange = (za.l_2) this.$third;
                    b1.n_2 $composer = (b1.n_2) obj;
                    ((Integer) obj2).getClass();
                    // Unlike the other cases, the flags argument is b1.u_2.H(1) on every call, and
                    // the stored $$changed goes unmodified into the last parameter.
                    ProgressWidgetsKt.ProgressBarRow(modifier, progressState, onChange, $composer, b1.u_2.H(1), this.$$changed);
                    break;
                }
            case 6:
                {
                    // Case 6 reverses case 5's order: the progress state is first and the modifier
                    // second.
                    ProgressState progressState = (ProgressState) this.$first;
                    s1.p_2 modifier = (s1.p_2) this.$second;
                    m1.d_2 content = (m1.d_2) this.$third;
                    b1.n_2 $composer = (b1.n_2) obj;
                    ((Integer) obj2).getClass();
                    ProgressWidgetsKt.ProgressContent(progressState, modifier, content, $composer, b1.u_2.H(this.$$changed | 1));
                    break;
                }
            case 7:
                {
                    // Case 7 expects a title String and two za.a_2 callbacks, passed to
                    // DocumentTopBar in slot order.
                    String title = (String) this.$first;
                    za.a_2 onBack = (za.a_2) this.$second;
                    za.a_2 onAction = (za.a_2) this.$third;
                    b1.n_2 $composer = (b1.n_2) obj;
                    ((Integer) obj2).intValue();
                    DocumentScreenKt.DocumentTopBar(title, onBack, onAction, $composer, b1.u_2.H(this.$$changed | 1));
                    break;
                }
            case 8:
                {
                    // Case 8 reads the inventory state, access info and StockMovementViewModel for
                    // showInventoryDetails.
                    InventoryUiState inventoryState = (InventoryUiState) this.$first;
                    AccessInfo accessInfo = (AccessInfo) this.$second;
                    StockMovementViewModel viewModel = (StockMovementViewModel) this.$third;
                    b1.n_2 $composer = (b1.n_2) obj;
                    ((Integer) obj2).intValue();
                    CatalogScreens.showInventoryDetails(inventoryState, accessInfo, viewModel, $composer, b1.u_2.H(this.$$changed | 1));
                    break;
                }
            case 9:
                {
                    // Case 9 expects the movements List, a MovementsUiState and a
                    // MovementsViewModel.
                    List movements = (List) this.$first;
                    MovementsUiState movementsState = (MovementsUiState) this.$second;
                    MovementsViewModel viewModel = (MovementsViewModel) this.$third;
                    b1.n_2 $composer = (b1.n_2) obj;
                    ((Integer) obj2).intValue();
                    OrderComposables.showMovementList(movements, movementsState, viewModel, $composer, b1.u_2.H(this.$$changed | 1));
                    break;
                }
            case 10:
                {
                    // Case 10 expects a LanviTixCard, a title String and an f5.g_2.
                    LanviTixCard card = (LanviTixCard) this.$first;
                    String title = (String) this.$second;
                    f5.g_2 navigation = (f5.g_2) this.$third;
                    b1.n_2 $composer = (b1.n_2) obj;
                    ((Integer) obj2).intValue();
                    PelvaBexScreens.LanviTixDetails(card, title, navigation, $composer, b1.u_2.H(this.$$changed | 1));
                    break;
                }
            case 11:
                {
                    // Case 11 and the default branch share the view model and item slots. Only the
                    // third slot's type and the called function differ.
                    StickLengthViewModel2 viewModel = (StickLengthViewModel2) this.$first;
                    StickLengthItem item = (StickLengthItem) this.$second;
                    StickLengthSettingsState settingsState = (StickLengthSettingsState) this.$third;
                    b1.n_2 $composer = (b1.n_2) obj;
                    ((Integer) obj2).intValue();
                    PelvaBexScreens.StickLengthSettings(viewModel, item, settingsState, $composer, b1.u_2.H(this.$$changed | 1));
                    break;
                }
            default:
                {
                    // The default branch expects a StickSheetState in the third slot, so a
                    // StickLengthSettingsState meant for case 11 throws ClassCastException here.
                    StickLengthViewModel2 viewModel = (StickLengthViewModel2) this.$first;
                    StickLengthItem item = (StickLengthItem) this.$second;
                    StickSheetState sheetState = (StickSheetState) this.$third;
                    b1.n_2 $composer = (b1.n_2) obj;
                    ((Integer) obj2).intValue();
                    PelvaBexScreens.StickLengthRow(viewModel, item, sheetState, $composer, b1.u_2.H(this.$$changed | 1));
                    break;
                }
        }
        return ka.z_2.a;
    }
}
