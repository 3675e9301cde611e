/*
 * Binds the arguments of one of two composable calls into a Function2. The first constructor
 * prepares OrderScreen with a title, a view model and seven callbacks. The second prepares a
 * colour-system section from colour lists, selections and two state holders. The nine Object
 * fields are shared, so invoke casts them back according to kind. For the colour section, invoke
 * first decides whether the pass runs, then builds a fresh SelreVioBodyInput from the current
 * states and remembers one updater bound to the text state.
 */
package app.orders.ui;

import app.selrevio.ColorSelectionKt;
import app.selrevio.SelreVioActions;
import app.selrevio.SelreVioBodyInput;
import app.selrevio.SelreVioSelection;
import app.sketch.StateUpdateAction;
import com.welnomex.mobile.core.money.CurrencyMeta;
import com.welnomex.mobile.feature.calculations.data.LanviTixListItem;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProfileCalculationForm implements Function2 {
    public final Object title, profile, onLoad, onSave, onCancel, onDelete, onConfirm, onEdit, onSelect;
    public final int kind;

    public ProfileCalculationForm(String title, OrderDetailViewModel profile, Function1 onLoad, Function1 onSave, Function0 onCancel, Function1 onDelete, Function0 onConfirm, Function1 onEdit, Function1 onSelect, int kind) {
        // This constructor always produces kind 0, and the fields keep the order of its
        // parameters.
        this.kind = 0;
        this.title = title;
        this.profile = profile;
        this.onLoad = onLoad;
        this.onSave = onSave;
        this.onCancel = onCancel;
        this.onDelete = onDelete;
        this.onConfirm = onConfirm;
        this.onEdit = onEdit;
        this.onSelect = onSelect;
    }

    // Kind 1 keeps the colour sheet arguments in the shared fields
    public ProfileCalculationForm(List visibleColors, List allColors, SelreVioSelection selreVioSelection, CurrencyMeta currency, LanviTixListItem systemSelection, List systemColors, SelreVioActions selreVioActions, b1.f1_2 flagState, b1.f1_2 textState) {
        // The slot order here does not follow the parameter order: flagState goes into onCancel,
        // textState into onConfirm and systemSelection into onDelete. invoke must read each value
        // from the same slot it was written to.
        this.kind = 1;
        this.title = visibleColors;
        this.profile = allColors;
        this.onLoad = selreVioSelection;
        this.onSave = currency;
        this.onCancel = flagState;
        this.onDelete = systemSelection;
        this.onConfirm = textState;
        this.onEdit = systemColors;
        this.onSelect = selreVioActions;
    }

    @Override
    public final Object invoke(Object composer, Object i) {
        b1.f1_2 textState;
        switch (this.kind) {
            case 0: {
                // Casts that match the first constructor. They succeed only for instances built by
                // it, which is always the case when kind is 0.
                String title = (String) this.title;
                OrderDetailViewModel profile = (OrderDetailViewModel) this.profile;
                Function1 onLoad = (Function1) this.onLoad;
                Function1 onSave = (Function1) this.onSave;
                Function0 onCancel = (Function0) this.onCancel;
                Function1 onDelete = (Function1) this.onDelete;
                Function0 onConfirm = (Function0) this.onConfirm;
                Function1 onEdit = (Function1) this.onEdit;
                Function1 onSelect = (Function1) this.onSelect;
                b1.n_2 composer2 = (b1.n_2) composer;
                ((Integer) i).getClass();
                int k = b1.u_2.H(65);
                OrderDetailComposablesKt.OrderScreen(title, profile, onLoad, onSave, onCancel, onDelete, onConfirm, onEdit, onSelect, composer2, k);
                break;
            }
            default: {
                List visibleColors = (List) this.title;
                List allColors = (List) this.profile;
                SelreVioSelection selreVioSelection = (SelreVioSelection) this.onLoad;
                CurrencyMeta currency = (CurrencyMeta) this.onSave;
                LanviTixListItem systemSelection = (LanviTixListItem) this.onDelete;
                List systemColors = (List) this.onEdit;
                SelreVioActions selreVioActions = (SelreVioActions) this.onSelect;
                b1.d3_2 flagState = (b1.f1_2) this.onCancel;
                textState = (b1.f1_2) this.onConfirm;
                b1.n_2 composer3 = (b1.n_2) composer;
                int intValue = (Integer) i;
                b1.m0_2 composerImpl = (b1.m0_2) composer3;
                // The lowest two bits of intValue decide whether the section is drawn on this
                // pass. When the check fails, nothing below runs and the method returns.
                if (!composerImpl.Q(intValue & 1, (intValue & 3) != 2)) {
                    composerImpl.T();
                } else {
                    // A null system selection gives a null name instead of an exception, and that
                    // null is passed into the body input.
                    String systemName = systemSelection != null ? systemSelection.getName() : null;
                    // Rebuilt on every pass from the current flag and text values, so the section
                    // always receives the latest state, not a stored copy.
                    SelreVioBodyInput bodyInput = new SelreVioBodyInput(
                            visibleColors, allColors, selreVioSelection, currency,
                            (Boolean) flagState.getValue(), (String) textState.getValue(), systemName);

                    // No changed() check is made before reuse. The updater stored on the first
                    // pass stays in use for as long as this slot stays in the composition.
                    Object rememberedUpdater = composerImpl.N();
                    if (rememberedUpdater == b1.m_2.a) {
                        rememberedUpdater = new StateUpdateAction(28, textState);
                        composerImpl.j0(rememberedUpdater);
                    }

                    ColorSelectionKt.ColorSystemSection(bodyInput, systemColors, (Function1) rememberedUpdater, selreVioActions, composer3, 384);
                }
                // This branch returns on its own. The return after the switch is reached only from
                // kind 0.
                return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }
}
