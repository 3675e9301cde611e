package app.customers;

import app.calculation2.CalculationWizardViewModel;
import app.navigation3.NavEntry;
import app.calculation2.LayoutActions;
import app.selrevio.CalcSyncController;
import app.selrevio.ConfiguratorScreens;
import app.selrevio.ExtrasCallbacks;
import app.selrevio.OrderLoadingState;
import app.sketch.StateUpdateAction;
import app.selrevio.SystemPickerKt;
import app.orders.ui.FormFieldUpdater;
import app.sliding.FailureMapper;
import app.navigation3.OrderTabsKt;
import app.order.ui.CatalogScreens;
import app.ui3.ComponentsKt2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.TextFieldValue;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

/**
 * Shared content lambda that re-invokes one of several composables, chosen by kind, with up to
 * five captured objects. The objects are stored as Object and each case casts them back. Kinds 0,
 * 3, 4 and 5 only null-check the Integer and pass flags built from updateChangedFlags(1). Kind 7
 * and the default branch read the low bits of the Integer and skip the group when the composer
 * says so. Otherwise they remember callback objects in the composition before calling
 * ConfiguratorScreens.showStepContent or SystemPickerKt.showFilterBar.
 */
public final class ScreenContentLambda2 implements Function2 {

    /**
     * Chooses the switch branch in invoke; some constructors fix it regardless of their kind
     * argument.
     */
    public final int kind;
    public final Object captured0;
    public final Object captured1;
    public final Object captured2;
    /**
     * Which value sits in captured4 versus captured3 depends on the constructor, so read each
     * constructor before changing a case's casts.
     */
    public final Object captured4;
    public final Object captured3;

    /**
     * Here the parameter names do not match the fields: the third argument goes to captured4, the
     * fourth to captured2 and the MutableState to captured3. That layout matches kind 7 and the
     * default branch, which read captured3 as a MutableState.
     */
    public ScreenContentLambda2(Object captured0, Object captured1, Object captured2, Object captured3, MutableState captured4, int kind) {
        this.kind = kind;
        this.captured0 = captured0;
        this.captured1 = captured1;
        this.captured4 = captured2;
        this.captured2 = captured3;
        this.captured3 = captured4;
    }

    /**
     * Copies each argument into the field of the same name, with the Function0 in captured4 and
     * kind taken from the argument.
     */
    public ScreenContentLambda2(Object captured0, Object captured1, Object captured2, Object captured3, Function0 captured4, int kind) {
        this.kind = kind;
        this.captured0 = captured0;
        this.captured1 = captured1;
        this.captured2 = captured2;
        this.captured3 = captured3;
        this.captured4 = captured4;
    }

    /**
     * Always sets kind 0 whatever kind is given; the fields line up with case 0's casts.
     */
    public ScreenContentLambda2(Function2 captured0, Function2 captured1, Function0 captured4, Function0 captured2, CustomerSuggestViewModel captured3, int kind) {
        this.kind = 0;
        this.captured0 = captured0;
        this.captured1 = captured1;
        this.captured4 = captured4;
        this.captured2 = captured2;
        this.captured3 = captured3;
    }

    /**
     * Always sets kind 3; the Modifier goes to captured3 and the Function0 to captured4, matching
     * case 3.
     */
    public ScreenContentLambda2(NavEntry captured0, List captured1, Function1 captured2, Function0 captured4, Modifier captured3, int kind) {
        this.kind = 3;
        this.captured0 = captured0;
        this.captured1 = captured1;
        this.captured2 = captured2;
        this.captured4 = captured4;
        this.captured3 = captured3;
    }

    public ScreenContentLambda2(Function0 captured4, Function1 captured0, Function1 captured1, Function0 captured2, CalculationWizardViewModel captured3, int kind) {
        this.kind = 6;
        this.captured4 = captured4;
        this.captured0 = captured0;
        this.captured1 = captured1;
        this.captured2 = captured2;
        this.captured3 = captured3;
    }

    /**
     * Always sets kind 5; the second Function0 lands in captured3, which case 5 reads as onClear.
     */
    public ScreenContentLambda2(String captured0, Long captured1, String captured2, Function0 captured4, Function0 captured3, int kind) {
        this.kind = 5;
        this.captured0 = captured0;
        this.captured1 = captured1;
        this.captured2 = captured2;
        this.captured4 = captured4;
        this.captured3 = captured3;
    }

    /**
     * Always sets kind 4, with fields laid out as case 4 casts them.
     */
    public ScreenContentLambda2(TextFieldValue captured0, Function1 captured1, TextStyle captured2, Modifier captured3, Function0 captured4, int kind) {
        this.kind = 4;
        this.captured0 = captured0;
        this.captured1 = captured1;
        this.captured2 = captured2;
        this.captured3 = captured3;
        this.captured4 = captured4;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (kind) {
            // Cases 1 and 6 stand in ScreenContentLambda2Rest.java; case 2 is a library case (src/lib-halves).
            case 0 -> {
                Function2 header = (Function2) captured0;
                Function2 body = (Function2) captured1;
                Function0 onBack = (Function0) captured4;
                Function0 onSave = (Function0) captured2;
                CustomerSuggestViewModel viewModel = (CustomerSuggestViewModel) captured3;
                Composer composer = (Composer) o;
                ((Integer) o1).getClass();
                // The flags come from the constant 1 rather than from o1, which is only
                // null-checked; the trailing int is 0.
                FilterKt.customerScreen(header, body, onBack, onSave, viewModel, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), 0);
            }
            case 3 -> {
                NavEntry entry = (NavEntry) captured0;
                List items = (List) captured1;
                Function1 onSelect = (Function1) captured2;
                Function0 onBack = (Function0) captured4;
                Modifier modifier = (Modifier) captured3;
                Composer composer = (Composer) o;
                ((Integer) o1).getClass();
                OrderTabsKt.OrderTabs(entry, items, onSelect, onBack, modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), 0);
            }
            case 4 -> {
                TextFieldValue textLayout = (TextFieldValue) captured0;
                Function1 onChange = (Function1) captured1;
                TextStyle color = (TextStyle) captured2;
                Modifier modifier = (Modifier) captured3;
                Function0 onClick = (Function0) captured4;
                Composer composer = (Composer) o;
                ((Integer) o1).getClass();
                ComponentsKt2.editableTextField(textLayout, onChange, color, modifier, onClick, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
            }
            case 5 -> {
                String title = (String) captured0;
                Long amount = (Long) captured1;
                String hint = (String) captured2;
                Function0 onPick = (Function0) captured4;
                Function0 onClear = (Function0) captured3;
                Composer composer = (Composer) o;
                ((Integer) o1).getClass();
                CatalogScreens.FilePicker(title, amount, hint, onPick, onClear, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
            }
            case 7 -> {
                CalcSyncController inputs = (CalcSyncController) captured0;
                LayoutActions extras = (LayoutActions) captured1;
                Function0 onA = (Function0) captured4;
                Function0 onB = (Function0) captured2;
                MutableState stepState = (MutableState) captured3;
                Composer composer = (Composer) o;
                int intValue = (Integer) o1;
                // skip is true unless the low two bits equal 2, and group is bit 0. Example: 2
                // gives false/0, and 3 gives true/1.
                boolean skip = (intValue & 3) != 2;
                int group = intValue & 1;
                ComposerImpl impl = (ComposerImpl) composer;
                if (impl.shouldExecute(skip, group)) {
                    OrderLoadingState value = (OrderLoadingState) stepState.getValue();
                    // rememberedValue returns the value in this slot; matching
                    // Composer.Companion.getEmpty() means nothing is stored yet. The
                    // StateUpdateAction is then built once and reused on later recompositions.
                    Object lambda = impl.rememberedValue();
                    if (lambda == Composer.Companion.getEmpty()) {
                        lambda = new StateUpdateAction(29, stepState);
                        impl.updateRememberedValue(lambda);
                    }
                    ConfiguratorScreens.INSTANCE.showStepContent(value, inputs, extras, onA, onB, (Function1) lambda, composer, CalcSyncController.$stable << 3 | 0x36000);
                } else {
                    impl.skipToGroupEnd();
                }
                // Returns directly, so the shared return at the end is reached only by kinds 0, 3,
                // 4 and 5.
                return Unit.INSTANCE;
            }
            default -> {
                FailureMapper mapper = (FailureMapper) captured0;
                MutableState valueState = (MutableState) captured1;
                MutableState extraState = (MutableState) captured4;
                List choices = (List) captured2;
                MutableState nameState = (MutableState) captured3;
                Composer composer = (Composer) o;
                int intValue = (Integer) o1;
                boolean skip = (intValue & 3) != 2;
                int group = intValue & 1;
                ComposerImpl impl = (ComposerImpl) composer;
                if (impl.shouldExecute(skip, group)) {
                    // The non-short-circuit | makes sure both changed calls run on every pass.
                    boolean changedValues = impl.changed(valueState) | impl.changed(extraState);
                    Object empty = Composer.Companion.getEmpty();
                    Object lambda = impl.rememberedValue();
                    // The updater is rebuilt when either state object differs from the last
                    // composition or when no value has been remembered yet.
                    if (changedValues || lambda == empty) {
                        lambda = new FormFieldUpdater(valueState, extraState, 3);
                        impl.updateRememberedValue(lambda);
                    }
                    Function1 onValue = (Function1) lambda;
                    String value = (String) extraState.getValue();
                    boolean changedExtra = impl.changed(extraState);
                    Object lambda2 = impl.rememberedValue();
                    // Same remember pattern: the callback bound to extraState is rebuilt only when
                    // that state changes or the slot is empty.
                    if (changedExtra || lambda2 == empty) {
                        lambda2 = new ExtrasCallbacks(0, extraState);
                        impl.updateRememberedValue(lambda2);
                    }
                    Function1 onExtra = (Function1) lambda2;
                    String value1 = (String) nameState.getValue();
                    boolean changedName = impl.changed(nameState);
                    Object lambda3 = impl.rememberedValue();
                    // The callback bound to nameState is remembered in the next slot, so the order
                    // of these three remember blocks must stay fixed.
                    if (changedName || lambda3 == empty) {
                        lambda3 = new ExtrasCallbacks(1, nameState);
                        impl.updateRememberedValue(lambda3);
                    }
                    // Both state values are read here and passed as the current texts, together
                    // with the three remembered callbacks.
                    SystemPickerKt.showFilterBar(mapper, onValue, choices, value, onExtra, value1, (Function1) lambda3, composer, 0);
                } else {
                    // When the composer skips, jumping to the group end keeps it positioned past
                    // the remembered slots.
                    impl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }
}
