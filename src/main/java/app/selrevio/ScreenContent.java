/*
 * Draws two parts of a product-sheet form, chosen by constructor argument order. Kind 0 binds the
 * extras row, renders the main screen, the shape section under a fixed uppercase label, and the
 * cutting-mode controls. Kind 1 renders a quantity stepper and a connector button, then adds
 * optional sandwich-panel, door-product, leaf-profile and rails sections depending on the state.
 * Both kinds gate all drawing on Q with the low-bit test and call T otherwise. Each click handler
 * is read with N and is replaced and handed to j0 only when g or i returns true, or when N
 * returned m_2.a.
 */
package app.selrevio;

import java.util.List;

import app.calculation2.LayoutActions;
import app.calculation2.ProductParameters;
import app.calculation2.SheetContent;
import app.calculation2.CalculationScreens;
import app.calculation2.CuttingModeInputs;

import app.ui3.PartKind;

import app.formula.OrderComposables;

import account.ClickDispatcher;

import app.flow.f_2;
import app.flow.m0_2;
import app.flow.m_2;
import app.flow.n_2;

import za.p_2;

public final class ScreenContent
        implements p_2 {
    public final int kind;
    public final GearSheetInputs state;
    public final ContactViewModelTag data;
    public final za.l_2 callbacks;

    /**
     * Putting data before callbacks selects kind 1, the quantity, connector and optional-part
     * sections.
     */
    public ScreenContent(GearSheetInputs state, ContactViewModelTag data, za.l_2 callbacks) {
        super();
        kind = 1;
        this.state = state;
        this.data = data;
        this.callbacks = callbacks;
    }

    /**
     * Putting callbacks before data selects kind 0, the extras, main screen, shape and cutting
     * sections.
     */
    public ScreenContent(GearSheetInputs state, za.l_2 callbacks, ContactViewModelTag data) {
        super();
        kind = 0;
        this.state = state;
        this.callbacks = callbacks;
        this.data = data;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        int i = kind;
        ka.z_2 unit = ka.z_2.a;
        // m_2.a is the value compared against N's result; seeing it means no handler has been
        // built yet for that spot.
        f_2 empty = m_2.a;
        za.l_2 onEvent = callbacks;
        ContactViewModelTag data = this.data;
        GearSheetInputs state = this.state;
        switch (i) {
            case 0: {
                n_2 composer = (n_2) o1;
                int changed = (Integer) o2;
                // Example: changed 2 makes shouldRender false, so only T runs and nothing below is
                // drawn.
                boolean shouldRender = (changed & 3) != 2;
                int forced = 1 & changed;
                m0_2 composerImpl = (m0_2) composer;
                if (composerImpl.Q(forced, shouldRender)) {
                    RowHolder extras = state.extras;
                    // Remembered click handlers are rebuilt only when the callbacks change
                    boolean callbacksChanged = composerImpl.g(onEvent);
                    Object onExtrasClick = composerImpl.N();
                    if (callbacksChanged || onExtrasClick == empty) {
                        // The six handlers here are all ClickDispatcher objects over the same
                        // onEvent, told apart by the codes 13 to 18; what each code does is
                        // decided inside ClickDispatcher.
                        onExtrasClick = new ClickDispatcher(13, onEvent);
                        composerImpl.j0(onExtrasClick);
                    }
                    // The handler is cast to za.a_2 on use because N returns Object.
                    LoadState.bindAction(extras, (za.a_2) onExtrasClick, composer, RowHolder.$stable);
                    CalculationViewState.renderScreen(state, data, onEvent, composer, GearSheetInputs.$stable);
                    QuantityControlsKt.uppercaseLabel("Форма", null, composer, 6);
                    SheetContent.renderShapeSection(state.shape, state.widthMm, state.heightMm, composer, 0);
                    CuttingModeInputs cutting = state.cutting;
                    // The cutting button repeats the same read, compare and rebuild steps on its
                    // own, after the shape section, so the two N reads stay in a fixed order on
                    // every pass.
                    boolean cuttingCallbacksChanged = composerImpl.g(onEvent);
                    Object onCuttingClick = composerImpl.N();
                    if (cuttingCallbacksChanged || onCuttingClick == empty) {
                        onCuttingClick = new ClickDispatcher(14, onEvent);
                        composerImpl.j0(onCuttingClick);
                    }
                    CalculationViewState.renderCuttingMode(cutting, (za.a_2) onCuttingClick, composer, 0);
                } else {
                    composerImpl.T();
                }
                return unit;
            }
            default: {
                // layoutActions is read before the Q check, so data must be non-null even when
                // drawing is skipped.
                LayoutActions actions = data.layoutActions;
                n_2 composer = (n_2) o1;
                int changed = (Integer) o2;
                boolean shouldRender = (changed & 3) != 2;
                int forced = changed & 1;
                m0_2 composerImpl = (m0_2) composer;
                if (composerImpl.Q(forced, shouldRender)) {
                    int quantity = state.quantity;
                    ProductParameters product = state.product;
                    PartKind sill = PartKind.SILL;
                    // This handler depends on data rather than onEvent, so it is checked with
                    // i(data) and rebuilt as a HeaderState with code 0 around data.
                    boolean dataChanged = composerImpl.i(data);
                    Object onQuantityChange = composerImpl.N();
                    if (dataChanged || onQuantityChange == empty) {
                        onQuantityChange = new HeaderState(0, data);
                        composerImpl.j0(onQuantityChange);
                    }
                    QuantityControlsKt.quantityStepper(quantity, true, (za.l_2) onQuantityChange, composer, 224310);
                    // The connector label comes from the connector type and side through
                    // formatProfileLabel. Like the other labeled buttons in kind 1, the button
                    // passes false with flags 390 and 8.
                    String connectorLabel = CalculationScreens.formatProfileLabel(state.connectorType, state.connectorSide);
                    PartKind connectorKind = PartKind.CONNECTOR;
                    boolean connectorCallbacksChanged = composerImpl.g(onEvent);
                    Object onConnectorClick = composerImpl.N();
                    if (connectorCallbacksChanged || onConnectorClick == empty) {
                        onConnectorClick = new ClickDispatcher(15, onEvent);
                        composerImpl.j0(onConnectorClick);
                    }
                    QuantityControlsKt.labeledActionButton("Соединитель с соседним изделием", connectorLabel, connectorKind, false, (za.a_2) onConnectorClick, composer, 390, 8);
                    GearSandwichInputs sandwich = state.sandwich;
                    // The two branches call Z with different constants, -1244797045 when there is
                    // no sandwich and -1244797044 when there is one, and each closes with its own
                    // q(false).
                    if (sandwich == null) {
                        composerImpl.Z(-1244797045);
                        composerImpl.q(false);
                    } else {
                        composerImpl.Z(-1244797044);
                        // panels pass through getItemsOrEmpty before findPanelName looks up
                        // selectedId among them to build the button label.
                        List panels = CalculationScreens.getItemsOrEmpty(sandwich.panels);
                        String panelName = CalculationScreens.findPanelName(sandwich.selectedId, panels);
                        PartKind sandwichKind = PartKind.SANDWICH;
                        boolean sandwichCallbacksChanged = composerImpl.g(onEvent);
                        Object onSandwichClick = composerImpl.N();
                        if (sandwichCallbacksChanged || onSandwichClick == empty) {
                            onSandwichClick = new ClickDispatcher(16, onEvent);
                            composerImpl.j0(onSandwichClick);
                        }
                        QuantityControlsKt.labeledActionButton("Сэндвич-панель", panelName, sandwichKind, false, (za.a_2) onSandwichClick, composer, 390, 8);
                        composerImpl.q(false);
                    }
                    // Unlike the sandwich branch, the door branches share one q(false) after the
                    // if/else, and the no-door branch calls only Z with its own constant.
                    if (product.hasDoor) {
                        composerImpl.Z(1483875632);
                        CalculationViewState.renderProductSection(product, actions, composer, 0);
                    } else {
                        composerImpl.Z(-1244453378);
                    }
                    composerImpl.q(false);
                    GearLeafProfileInputs leafProfile = state.leafProfile;
                    if (leafProfile == null) {
                        composerImpl.Z(-1244416458);
                        composerImpl.q(false);
                    } else {
                        composerImpl.Z(-1244416457);
                        // The label is built from the family display name and the article, passed
                        // as a two-element array through la.m_2.u0 and then la.n_2.R0 with " · "
                        // and flag 62.
                        String[] arr = new String[2];
                        arr[0] = leafProfile.family.displayName;
                        arr[1] = leafProfile.article;
                        String profileLabel = la.n_2.R0(la.m_2.u0(arr), " · ", null, null, null, 62);
                        PartKind sashKind = PartKind.REINFORCED_SASH;
                        boolean profileCallbacksChanged = composerImpl.g(onEvent);
                        Object onProfileClick = composerImpl.N();
                        if (profileCallbacksChanged || onProfileClick == empty) {
                            onProfileClick = new ClickDispatcher(17, onEvent);
                            composerImpl.j0(onProfileClick);
                        }
                        QuantityControlsKt.labeledActionButton("Профиль полотна", profileLabel, sashKind, false, (za.a_2) onProfileClick, composer, 390, 8);
                        composerImpl.q(false);
                    }
                    // The rails section appears only when product.openDirection is true. It reuses
                    // product and actions from the door section, with handler code 18.
                    if (product.openDirection) {
                        composerImpl.Z(1483887664);
                        boolean railsCallbacksChanged = composerImpl.g(onEvent);
                        Object onRailsClick = composerImpl.N();
                        if (railsCallbacksChanged || onRailsClick == empty) {
                            onRailsClick = new ClickDispatcher(18, onEvent);
                            composerImpl.j0(onRailsClick);
                        }
                        OrderComposables.showRailsSection(product, actions, (za.a_2) onRailsClick, composer, 0);
                    } else {
                        composerImpl.Z(-1244049634);
                    }
                    composerImpl.q(false);
                } else {
                    composerImpl.T();
                }
                return unit;
            }
        }
    }
}
