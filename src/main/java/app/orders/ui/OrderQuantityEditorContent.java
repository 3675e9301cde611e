package app.orders.ui;

import app.actions.UiHelpers2;
import app.mapping3.HttpRequests;
import app.sketch.OrderActionHandler;
import app.ui3.ComponentsKt2;
import app.ui3.DatePickerComposables;
import app.ui3.DoorIndicator;
import app.ui3.TextStyles;
import app.ui3.WelnoMexColors;
import com.welnomex.mobile.core.money.CurrencyMeta;
import com.welnomex.mobile.feature.orders.data.OrderService;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Body of the quantity editor. It draws, in order, the service name, an optional unit rate, the
 * stepper, a fixed hint, an optional error line and the save button.
 */
public final class OrderQuantityEditorContent implements Function2 {

    public final OrderService orderService;
    public final boolean editable;
    public final b1.f1_2 quantityState;
    public final String errorMessage;
    public final Function1 onQuantityChange;
    public final CurrencyMeta currency;
    public final b1.f1_2 validState;

    public OrderQuantityEditorContent(OrderService orderService, boolean editable, b1.f1_2 quantityState, String errorMessage, Function1 onQuantityChange, CurrencyMeta currency, b1.f1_2 validState) {
        this.orderService = orderService;
        this.editable = editable;
        this.quantityState = quantityState;
        this.errorMessage = errorMessage;
        this.onQuantityChange = onQuantityChange;
        this.currency = currency;
        this.validState = validState;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        b1.n_2 composer = (b1.n_2) o;
        int i = (Integer) o1;
        b1.m0_2 composerImpl = (b1.m0_2) composer;
        // (i & 3) != 2 is false only when the low two bits are exactly 10. When Q returns false
        // nothing below is drawn and only T runs.
        if (!composerImpl.Q(i & 1, (i & 3) != 2)) {
            composerImpl.T();
        } else {
            s1.p_2 paddingModifier = c0.d_2.p(s1.m_2.b);
            c0.a0_2 rowPolicy = c0.z_2.a(c0.j_2.c, s1.c_2.u, composer, 0);
            int compositeHash = Long.hashCode(composerImpl.T);
            b1.v1_2 compositionContext = composerImpl.m();
            s1.p_2 combinedModifier = s1.a_2.c(composer, paddingModifier);
            s2.g_2.h.getClass();
            s2.e_2 lambdaConstructor = s2.f_2.b;
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.l(lambdaConstructor);
            } else {
                composerImpl.m0();
            }
            b1.u_2.F(composer, rowPolicy, s2.f_2.f);
            b1.u_2.F(composer, compositionContext, s2.f_2.e);
            b1.u_2.w(composer, compositeHash, s2.f_2.g);
            b1.u_2.B(composer, s2.f_2.h);
            b1.u_2.F(composer, combinedModifier, s2.f_2.d);
            DatePickerComposables.StyledText(this.orderService.getName(), TextStyles.headlineMedium, null, 0L, 0, null, false, composer, 0, 124);
            // The rate line appears only for a non-null rate. Each branch passes its own number to
            // Z before drawing, so the two layouts stay distinct.
            Number rateKopecks = this.orderService.getRateKopecks();
            if (rateKopecks == null) {
                composerImpl.Z(1965055543);
                composerImpl.q(false);
            } else {
                composerImpl.Z(1965055544);
                DatePickerComposables.StyledText(HttpRequests.concatText("Ставка за единицу: ", UiHelpers2.formatMoney(rateKopecks.longValue(), this.currency)), TextStyles.subtitleLarge, null, 0L, 0, null, false, composer, 0, 124);
                composerImpl.q(false);
            }
            b1.f1_2 quantityState = this.quantityState;
            String quantityText = (String) quantityState.getValue();
            boolean changedState = composerImpl.g(quantityState);
            Object rememberedUpdater = composerImpl.N();
            b1.f1_2 validState = this.validState;
            b1.f_2 emptyComposer = b1.m_2.a;
            // The updater is rebuilt only when g reports quantityState changed or the slot holds
            // emptyComposer. Otherwise the stored instance is reused.
            if (changedState || rememberedUpdater == emptyComposer) {
                Function1 formFieldUpdater = new FormFieldUpdater(quantityState, validState, 0);
                composerImpl.j0(formFieldUpdater);
                rememberedUpdater = formFieldUpdater;
            }
            Function1 quantityUpdater = (Function1) rememberedUpdater;
            boolean editable = this.editable;
            OrderComposablesKt.renderQuantityStepper(0, composer, quantityText, quantityUpdater, editable);
            d3.r0_2 subtitle = TextStyles.headlineSmall;
            DatePickerComposables.StyledText("Сумма обновится после сохранения. Ручное количество сохраняется при пересчёте услуг", subtitle, null, 0L, 0, null, false, composer, 6, 124);
            // The range hint takes the place of the error message while the flag is set
            String resolvedError = (Boolean) validState.getValue() ? "Введите количество от 0 до 2147483647" : this.errorMessage;
            // A null result means neither the range flag nor errorMessage is set, and no error
            // line is drawn. 2147483647 is Integer.MAX_VALUE.
            if (resolvedError == null) {
                composerImpl.Z(1965523457);
            } else {
                composerImpl.Z(1965523458);
                b1.e3_2 contentLocal = DoorIndicator.provider;
                WelnoMexColors activeColors = (WelnoMexColors) ((b1.m0_2) composer).k(contentLocal);
                DatePickerComposables.StyledText(resolvedError, subtitle, null, activeColors.error, 0, null, false, composer, 0, 116);
            }
            composerImpl.q(false);
            // Bitwise | rather than || makes every g and h check run on each pass. The save
            // handler is rebuilt when quantityState, editable or onQuantityChange changes.
            boolean stateChanged = composerImpl.g(quantityState) | composerImpl.h(editable);
            boolean handlerChanged = stateChanged | composerImpl.g(this.onQuantityChange);
            Object handlerRef = composerImpl.N();
            if (handlerChanged || handlerRef == emptyComposer) {
                Function0 actionHandler = new OrderActionHandler(editable, this.onQuantityChange, quantityState, validState);
                composerImpl.j0(actionHandler);
                handlerRef = actionHandler;
            }
            // The button is enabled only while editable is true.
            ComponentsKt2.labelledButton("Сохранить количество", (Function0) handlerRef, null, false, editable, null, composer, 6, 44);
            composerImpl.q(true);
        }
        return Unit.INSTANCE;
    }
}
