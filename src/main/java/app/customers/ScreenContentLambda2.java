package app.customers;

import app.calculation2.CalculationScreens;
import app.calculation2.CalculationWizardViewModel;
import app.selrevio.ConfiguratorScreens;
import app.selrevio.ExtrasCallbacks;
import app.selrevio.ExtrasState;
import app.selrevio.GearSheetInputs;
import app.selrevio.StepUiState;
import app.selrevio.SystemPickerKt;
import app.mapping.ColorValue;
import app.navigation3.NavEntry;
import app.navigation3.OrderTabsKt;
import app.notifications.ui.DispatchLambda;
import app.order.ui.CatalogScreens;
import app.orders.ui.FormFieldUpdater;
import app.orders.ui.OrderDetailComposablesKt;
import app.orders.ui.OrderPaymentsState;
import app.orders.ui.OrderPriceEditor;
import app.orders.ui.PaymentDraft;
import app.orders.ui.PaymentScreens;
import app.sketch.StateUpdateAction;
import app.sliding.FailureMapper;
import app.state.StateLambda;
import app.ui3.ComponentsKt2;
import app.flow.Composer;
import app.flow.ComposerImpl;
import app.flow.MutableState;
import ka.Unit;
import app.layout3.MeasurePolicy;
import s1.Modifier;
import za.Function0;
import za.Function1;
import za.Function2;

import java.util.List;

/**
 * Each kind selects one screen body; the slots hold different types per kind, so check the casts
 * in the matching case before reusing a slot.
 */
public final class ScreenContentLambda2 implements Function2 {

    public final int kind;
    public final Object captured0;
    public final Object captured1;
    public final Object captured2;
    public final Object captured4;
    public final Object captured3;

    /**
     * Here the third argument is stored in captured4, the fourth in captured2 and the fifth in
     * captured3.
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
     * Every argument is stored in the slot of the same name.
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
     * kind is always 0 here, whatever is passed; the third argument goes to captured4.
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
     * kind is always 3; the fourth argument lands in captured4 and the fifth in captured3.
     */
    public ScreenContentLambda2(NavEntry captured0, List captured1, Function1 captured2, Function0 captured4, Modifier captured3, int kind) {
        this.kind = 3;
        this.captured0 = captured0;
        this.captured1 = captured1;
        this.captured2 = captured2;
        this.captured4 = captured4;
        this.captured3 = captured3;
    }

    /**
     * kind is always 6; the first argument is stored in captured4.
     */
    public ScreenContentLambda2(Function0 captured4, Function1 captured0, Function1 captured1, Function0 captured2, CalculationWizardViewModel captured3, int kind) {
        this.kind = 6;
        this.captured4 = captured4;
        this.captured0 = captured0;
        this.captured1 = captured1;
        this.captured2 = captured2;
        this.captured3 = captured3;
    }

    /**
     * kind is always 5; the fourth argument is captured4 and the fifth is captured3.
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
     * kind is always 4; the slots follow argument order.
     */
    public ScreenContentLambda2(i3.x_2 captured0, Function1 captured1, ColorValue captured2, Modifier captured3, Function0 captured4, int kind) {
        this.kind = 4;
        this.captured0 = captured0;
        this.captured1 = captured1;
        this.captured2 = captured2;
        this.captured3 = captured3;
        this.captured4 = captured4;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Cases without their own return reach the Unit return after the switch.
        switch (kind) {
            case 0 -> {
                Function2 header = (Function2) captured0;
                Function2 body = (Function2) captured1;
                Function0 onBack = (Function0) captured4;
                Function0 onSave = (Function0) captured2;
                CustomerSuggestViewModel viewModel = (CustomerSuggestViewModel) captured3;
                Composer composer = (Composer) o;
                ((Integer) o1).getClass();
                // In the pass-through cases the second argument is only null-checked, and the
                // flags passed on are the fixed value from H(1).
                CustomerContent2.customerScreen(header, body, onBack, onSave, viewModel, composer, b1.u_2.H(1));
            }
            case 1 -> {
                OrderPriceEditor editor = (OrderPriceEditor) captured0;
                PaymentDraft draft = (PaymentDraft) captured1;
                MutableState showPicker = (MutableState) captured2;
                MutableState paymentsState = (MutableState) captured3;
                Function0 onClose = (Function0) captured4;
                Composer composer = (Composer) o;
                int intValue = (Integer) o1;
                // skip is false only when the low two bits are exactly 2; 6 gives false and 3
                // gives true. group is the lowest bit.
                boolean skip = (intValue & 3) != 2;
                int group = intValue & 1;
                ComposerImpl impl = (ComposerImpl) composer;
                // When Q returns false, the body is skipped and skipToGroupEnd is the only call.
                if (impl.Q(group, skip)) {
                    boolean picking = (Boolean) showPicker.getValue();
                    b1.f_2 empty = b1.m_2.a;
                    if (picking) {
                        // Each branch calls Z with its own constant and ends with q(false); keep
                        // that pairing inside each branch.
                        impl.Z(1613470066);
                        List currencies = ((OrderPaymentsState) paymentsState.getValue()).currencies;
                        // The lambda captures editor and onClose. It is rebuilt when the check on
                        // editor reports a change or nothing is stored yet; onClose alone is not
                        // checked.
                        boolean changed = impl.i(editor);
                        Object value = impl.rememberedValue();
                        if (changed || value == empty) {
                            value = new DispatchLambda(21, editor, onClose);
                            impl.updateRememberedValue(value);
                        }
                        PaymentScreens.showCurrencyList(currencies, (Function1) value, composer, 0);
                        impl.q(false);
                    } else {
                        impl.Z(1613472640);
                        OrderPaymentsState value = (OrderPaymentsState) paymentsState.getValue();
                        Object lambda = impl.rememberedValue();
                        // This lambda captures only showPicker, so it is built once and then
                        // reused.
                        if (lambda == empty) {
                            lambda = new StateLambda(16, showPicker);
                            impl.updateRememberedValue(lambda);
                        }
                        // The flags combine OrderPaymentsState.stableBits with 0xe00; stableBits 0
                        // gives 3584.
                        OrderDetailComposablesKt.PaymentSection(value, draft, editor, (Function0) lambda, composer, OrderPaymentsState.stableBits | 0xe00);
                        impl.q(false);
                    }
                } else {
                    impl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2 -> {
                Modifier modifier = (Modifier) captured0;
                MutableState state = (MutableState) captured1;
                m1.d_2 content = (m1.d_2) captured2;
                r0.c_2 host = (r0.c_2) captured3;
                Function0 onClick = (Function0) captured4;
                Composer composer = (Composer) o;
                int intValue = (Integer) o1;
                boolean skip = (intValue & 3) != 2;
                int group = intValue & 1;
                ComposerImpl impl = (ComposerImpl) composer;
                if (impl.Q(group, skip)) {
                    // The semantics lambda depends only on state, so it is created once.
                    Object lambda = impl.rememberedValue();
                    if (lambda == b1.m_2.a) {
                        lambda = new StateUpdateAction(7, state);
                        impl.updateRememberedValue(lambda);
                    }
                    Modifier semantic = q2.z_2.m(modifier, (Function1) lambda);
                    MeasurePolicy policy = c0.r_2.d(s1.c_2.i, true);
                    // The int hash key is impl.T folded with Long.hashCode.
                    int hashCode = Long.hashCode(impl.T);
                    b1.v1_2 context = impl.m();
                    Modifier merged = s1.a_2.c(composer, semantic);
                    s2.g_2.h.getClass();
                    s2.e_2 composeNode = s2.f_2.b;
                    // The node must be created or reused before the F, w and B calls write policy,
                    // context, hash and modifier. Content and host.b follow, and q(true) closes
                    // the node.
                    impl.startReusableNode();
                    if (impl.inserting) {
                        impl.createNode(composeNode);
                    } else {
                        impl.useNode();
                    }
                    b1.u_2.F(composer, policy, s2.f_2.f);
                    b1.u_2.F(composer, context, s2.f_2.e);
                    b1.u_2.w(composer, hashCode, s2.f_2.g);
                    b1.u_2.B(composer, s2.f_2.h);
                    b1.u_2.F(composer, merged, s2.f_2.d);
                    content.invoke(composer, 0);
                    host.b(onClick, composer, 6);
                    impl.q(true);
                } else {
                    impl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 3 -> {
                NavEntry entry = (NavEntry) captured0;
                List items = (List) captured1;
                Function1 onSelect = (Function1) captured2;
                Function0 onBack = (Function0) captured4;
                Modifier modifier = (Modifier) captured3;
                Composer composer = (Composer) o;
                ((Integer) o1).getClass();
                OrderTabsKt.OrderTabs(entry, items, onSelect, onBack, modifier, composer, b1.u_2.H(1));
            }
            case 4 -> {
                i3.x_2 textLayout = (i3.x_2) captured0;
                Function1 onChange = (Function1) captured1;
                ColorValue color = (ColorValue) captured2;
                Modifier modifier = (Modifier) captured3;
                Function0 onClick = (Function0) captured4;
                Composer composer = (Composer) o;
                ((Integer) o1).getClass();
                ComponentsKt2.editableTextField(textLayout, onChange, color, modifier, onClick, composer, b1.u_2.H(1));
            }
            case 5 -> {
                String title = (String) captured0;
                Long amount = (Long) captured1;
                String hint = (String) captured2;
                Function0 onPick = (Function0) captured4;
                Function0 onClear = (Function0) captured3;
                Composer composer = (Composer) o;
                ((Integer) o1).getClass();
                CatalogScreens.FilePicker(title, amount, hint, onPick, onClear, composer, b1.u_2.H(1));
            }
            case 6 -> {
                Function0 onAdd = (Function0) captured4;
                Function1 onEdit = (Function1) captured0;
                Function1 onRemove = (Function1) captured1;
                Function0 onDone = (Function0) captured2;
                CalculationWizardViewModel viewModel = (CalculationWizardViewModel) captured3;
                Composer composer = (Composer) o;
                ((Integer) o1).getClass();
                // 32769 is 0x8000 plus the low bit 1.
                CalculationScreens.GlazingEditorDialog(onAdd, onEdit, onRemove, onDone, viewModel, composer, b1.u_2.H(32769));
            }
            case 7 -> {
                GearSheetInputs inputs = (GearSheetInputs) captured0;
                ExtrasState extras = (ExtrasState) captured1;
                Function0 onA = (Function0) captured4;
                Function0 onB = (Function0) captured2;
                MutableState stepState = (MutableState) captured3;
                Composer composer = (Composer) o;
                int intValue = (Integer) o1;
                boolean skip = (intValue & 3) != 2;
                int group = intValue & 1;
                ComposerImpl impl = (ComposerImpl) composer;
                if (impl.Q(group, skip)) {
                    StepUiState value = (StepUiState) stepState.getValue();
                    Object lambda = impl.rememberedValue();
                    if (lambda == b1.m_2.a) {
                        // The step updater depends only on stepState, so it is created once.
                        lambda = new StateUpdateAction(29, stepState);
                        impl.updateRememberedValue(lambda);
                    }
                    // The flags are stabilityFlags shifted left by 3 and or'd with 0x36000;
                    // stabilityFlags 1 gives 0x36008.
                    ConfiguratorScreens.showStepContent(value, inputs, extras, onA, onB, (Function1) lambda, composer, GearSheetInputs.stabilityFlags << 3 | 0x36000);
                } else {
                    impl.skipToGroupEnd();
                }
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
                if (impl.Q(group, skip)) {
                    // The bitwise | runs g on both states even when the first already reports a
                    // change.
                    boolean changedValues = impl.g(valueState) | impl.g(extraState);
                    b1.f_2 empty = b1.m_2.a;
                    // The three rememberedValue reads take no key, so their order pairs each slot
                    // with its lambda; keep the reads in this order.
                    Object lambda = impl.rememberedValue();
                    if (changedValues || lambda == empty) {
                        // onValue captures both valueState and extraState and is rebuilt when
                        // either one changes.
                        lambda = new FormFieldUpdater(valueState, extraState, 3);
                        impl.updateRememberedValue(lambda);
                    }
                    Function1 onValue = (Function1) lambda;
                    String value = (String) extraState.getValue();
                    boolean changedExtra = impl.g(extraState);
                    Object lambda2 = impl.rememberedValue();
                    if (changedExtra || lambda2 == empty) {
                        lambda2 = new ExtrasCallbacks(0, extraState);
                        impl.updateRememberedValue(lambda2);
                    }
                    Function1 onExtra = (Function1) lambda2;
                    String value1 = (String) nameState.getValue();
                    boolean changedName = impl.g(nameState);
                    Object lambda3 = impl.rememberedValue();
                    if (changedName || lambda3 == empty) {
                        lambda3 = new ExtrasCallbacks(1, nameState);
                        impl.updateRememberedValue(lambda3);
                    }
                    // value and value1 are read in this pass, so the bar shows the current extra
                    // and name text.
                    SystemPickerKt.showFilterBar(mapper, onValue, choices, value, onExtra, value1, (Function1) lambda3, composer, 0);
                } else {
                    impl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }
}
