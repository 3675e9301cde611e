/*
 * Runs one of two composable bodies chosen by kind. Each reads its inputs from the five captured
 * slots, whose meaning differs per kind, plus the composer and change mask passed to invoke. Kind
 * 1 shows either the currency list or the payment section, switching on the picker flag held in a
 * MutableState. Kind 6 passes its callbacks and view model straight to the glazing editor dialog.
 */
package app.customers;

import app.calculation2.CalculationScreens;
import app.notifications.ui.DispatchLambda;
import app.order.ui.CatalogScreens;
import app.orders.ui.OrderDetailComposablesKt;
import app.orders.ui.OrderPaymentsState;
import app.orders.ui.OrderPriceEditor;
import app.orders.ui.PaymentDraft;
import app.orders.ui.PaymentScreens;
import app.state.StateLambda;
import app.flow.Composer;
import app.flow.ComposerImpl;
import app.layout3.MeasurePolicy;
import s1.Modifier;
import app.flow.MutableState;
import ka.Unit;
import za.Function0;
import za.Function1;
import java.util.List;

/**
 * Cases 1 and 6 of {@link ScreenContentLambda2}, moved out unchanged. Case 1 is the twin of a lambda whose Kotlin
 * source stands (kotlinc makes its own): the payment form's currency pick (PaymentScreens.kt showNewPaymentForm with
 * showCurrencyPicker/showCurrencyList). Case 6 restarts CalculationEditorDialog.kt
 * GlazingEditorDialog, which the calculations part leaves out; it goes back into the class when that file builds.
 */
final class ScreenContentLambda2Rest {
    ScreenContentLambda2 self;
    /**
     * Kind 1 reads the price editor, payment draft, picker flag, payments state and close action
     * from slots 0 to 4. Kind 6 reads its edit and remove callbacks from 0 and 1, done from 2, the
     * view model from 3 and add from 4.
     */
    Object captured0, captured1, captured2, captured3, captured4;
    /**
     * Any kind other than 1 and 6 draws nothing and just returns Unit.
     */
    int kind;

    /**
     * For both kinds, o is the composer and o1 the Integer change mask.
     */
    public final Object invoke(Object o, Object o1) {
        switch (kind) {
            case 1 -> {
                OrderPriceEditor editor = (OrderPriceEditor) captured0;
                PaymentDraft draft = (PaymentDraft) captured1;
                MutableState showPicker = (MutableState) captured2;
                MutableState paymentsState = (MutableState) captured3;
                Function0 onClose = (Function0) captured4;
                Composer composer = (Composer) o;
                int intValue = (Integer) o1;
                // The flag is false only when the mask's low two bits are exactly 2: a mask of 2
                // gives false, while 0, 1 and 3 give true.
                boolean skip = (intValue & 3) != 2;
                int group = intValue & 1;
                ComposerImpl impl = (ComposerImpl) composer;
                if (impl.Q(group, skip)) {
                    boolean picking = (Boolean) showPicker.getValue();
                    b1.f_2 empty = b1.m_2.a;
                    if (picking) {
                        impl.Z(1613470066);
                        List currencies = ((OrderPaymentsState) paymentsState.getValue()).currencies;
                        boolean changed = impl.i(editor);
                        Object value = impl.rememberedValue();
                        // A new DispatchLambda over the editor and onClose is stored when the
                        // editor check reports a change or the slot still holds empty.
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
                        // There is no change check here: the lambda is built once for this slot
                        // and keeps the showPicker state it first captured.
                        if (lambda == empty) {
                            lambda = new StateLambda(16, showPicker);
                            impl.updateRememberedValue(lambda);
                        }
                        OrderDetailComposablesKt.PaymentSection(value, draft, editor, (Function0) lambda, composer, OrderPaymentsState.stableBits | 0xe00);
                        impl.q(false);
                    }
                } else {
                    impl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 6 -> {
                Function0 onAdd = (Function0) captured4;
                Function1 onEdit = (Function1) captured0;
                Function1 onRemove = (Function1) captured1;
                Function0 onDone = (Function0) captured2;
                CalculationWizardViewModel viewModel = (CalculationWizardViewModel) captured3;
                Composer composer = (Composer) o;
                ((Integer) o1).getClass();
                CalculationScreens.GlazingEditorDialog(onAdd, onEdit, onRemove, onDone, viewModel, composer, b1.u_2.H(32769));
            }
        }
        // Case 6 reaches this return after the dialog call.
        return Unit.INSTANCE;
    }
}
