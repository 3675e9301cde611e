/*
 * Draws the quantity editor for one order service. It is a column padded for the on-screen
 * keyboard, holding the service name, an optional unit-rate line, a quantity stepper, an
 * explanatory note, an optional error line and a save button. Two MutableStates are shared with
 * the remembered callbacks: quantityState holds the entered text, and validState holds a flag that
 * replaces the error text with a range hint. The stepper's updater and the save handler are kept
 * in composer memory and rebuilt only when their inputs change.
 */
package app.orders.ui;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import app.sketch.OrderActionHandler;
import app.actions.UiHelpers2;
import app.ui3.ComponentsKt2;
import app.ui3.ComposeBridges;
import app.ui3.DoorIndicator;
import app.ui3.TextStyles;
import app.ui3.WelnoMexColors;
import com.welnomex.mobile.core.money.CurrencyMeta;
import com.welnomex.mobile.feature.orders.data.OrderService;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OrderQuantityEditorContent implements Function2 {

    public final OrderService orderService;
    public final boolean editable;
    public final MutableState<String> quantityState;
    public final String errorMessage;
    public final Function1 onQuantityChange;
    public final CurrencyMeta currency;
    public final MutableState<Boolean> validState;

    public OrderQuantityEditorContent(OrderService orderService, boolean editable, MutableState<String> quantityState, String errorMessage, Function1 onQuantityChange, CurrencyMeta currency, MutableState<Boolean> validState) {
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
        Composer outer = (Composer) o;
        int i = (Integer) o1;
        // The lowest two bits of i decide whether this pass may be skipped. For example, i = 2
        // gives (2 & 3) != 2 as false, and if the composer agrees, skipToGroupEnd skips the
        // content while keeping the composition in step.
        if (!outer.shouldExecute((i & 3) != 2, i & 1)) {
            outer.skipToGroupEnd();
        } else {
            // imePadding moves the column up by the height of the software keyboard while it is
            // open.
            Modifier paddingModifier = WindowInsetsPadding_androidKt.imePadding(Modifier.Companion);
            ComposeBridges.column(outer, paddingModifier, Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), (scope, composer, f) -> {
            Composer composerImpl = composer;
            ComposeBridges.styledText(composer, this.orderService.getName(), TextStyles.headlineMedium, ComposeBridges.colorValue(null));
            Number rateKopecks = this.orderService.getRateKopecks();
            // A null rate draws nothing, but an empty replace group is still opened and closed, so
            // each branch keeps its own group key in the composition.
            if (rateKopecks == null) {
                composerImpl.startReplaceGroup(1965055543);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(1965055544);
                // longValue drops any fractional part of the rate before formatMoney turns it into
                // text in the given currency.
                ComposeBridges.styledText(composer, "Ставка за единицу: " + UiHelpers2.formatMoney(rateKopecks.longValue(), this.currency), TextStyles.subtitleLarge, ComposeBridges.colorValue(null));
                composerImpl.endReplaceGroup();
            }
            MutableState quantityState = this.quantityState;
            String quantityText = (String) quantityState.getValue();
            boolean changedState = composerImpl.changed(quantityState);
            Object rememberedUpdater = composerImpl.rememberedValue();
            MutableState validState = this.validState;
            Object emptyComposer = Composer.Companion.getEmpty();
            // The updater is rebuilt only when quantityState is a different object or nothing has
            // been remembered yet. Otherwise the stored instance is reused, so the stepper gets
            // the same callback on every recomposition.
            if (changedState || rememberedUpdater == emptyComposer) {
                Function1 formFieldUpdater = new FormFieldUpdater(quantityState, validState, 0);
                composerImpl.updateRememberedValue(formFieldUpdater);
                rememberedUpdater = formFieldUpdater;
            }
            Function1 quantityUpdater = (Function1) rememberedUpdater;
            boolean editable = this.editable;
            OrderComposablesKt.renderQuantityStepper(quantityText, editable, quantityUpdater, composer, 0);
            TextStyle subtitle = TextStyles.headlineSmall;
            ComposeBridges.styledText(composer, "Сумма обновится после сохранения. Ручное количество сохраняется при пересчёте услуг", subtitle, ComposeBridges.colorValue(null));
            // The range hint takes the place of the error message while the flag is set
            String resolvedError = (Boolean) validState.getValue() ? "Введите количество от 0 до 2147483647" : this.errorMessage;
            // With the flag off and a null errorMessage nothing is drawn. The group is still
            // started here and closed after the if/else, so both branches open and close exactly
            // one group.
            if (resolvedError == null) {
                composerImpl.startReplaceGroup(1965523457);
            } else {
                composerImpl.startReplaceGroup(1965523458);
                ProvidableCompositionLocal<WelnoMexColors> contentLocal = DoorIndicator.provider;
                // The error colour comes from the colour set provided through the DoorIndicator
                // composition local, so the text follows whichever colours are currently provided.
                WelnoMexColors activeColors = composer.consume(contentLocal);
                ComposeBridges.styledText(composer, resolvedError, subtitle, ComposeBridges.colorValue(activeColors.error));
            }
            composerImpl.endReplaceGroup();
            // A single | makes every changed call run on every pass. With || some calls would be
            // skipped, their stored values would go stale, and the slots read after them would be
            // out of step.
            boolean stateChanged = composerImpl.changed(quantityState) | composerImpl.changed(editable);
            boolean handlerChanged = stateChanged | composerImpl.changed(this.onQuantityChange);
            Object handlerRef = composerImpl.rememberedValue();
            if (handlerChanged || handlerRef == emptyComposer) {
                // A form that may not be edited is read-only: the handler marks the input but reports no quantity.
                Function0 actionHandler = new OrderActionHandler(!editable, this.onQuantityChange, quantityState, validState);
                composerImpl.updateRememberedValue(actionHandler);
                handlerRef = actionHandler;
            }
            // The button is enabled only while editable is true, and it runs the handler
            // remembered above. The trailing int arguments are passed as they stand.
            ComponentsKt2.labelledButton("Сохранить количество", (Function0) handlerRef, null, editable, false, null, composer, 6, 52);
            return Unit.INSTANCE;
            });
        }
        return Unit.INSTANCE;
    }
}
