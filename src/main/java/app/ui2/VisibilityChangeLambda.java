/*
 * Reacts to focus events for a field held in a CheckboxState. It ignores events that do not change
 * the stored focus, records the new focus, then calls either moveFocusIn or clearFocus. On gaining
 * focus it starts any pending intent in a coroutine, and on losing focus it clears the session
 * controller. These steps run in this fixed order within one call.
 */
package app.ui2;

import app.flow.DispatchingSuspendLambda;
import app.concurrent.BuildersKt2;
import app.concurrent.CoroutineScope;
import focus.FocusState;
import functions.Function1;
import input.InputOptions;
import input.TextLayoutResult;
import input.TextStyle;
import input.VisualTransformation;
import lang.Unit;
import ui.relocation.BringIntoViewRequesterRegistry;
import selection.SessionController;

public final class VisibilityChangeLambda implements Function1 {
    public final CheckboxState state;
    public final boolean enabled;
    public final boolean focused;
    public final TextStyle valueStyle;
    public final TextLayoutResult modifier;
    public final VisualTransformation visualTransformation;
    public final InputOptions contentPadding;
    public final SessionController shape_;
    public final CoroutineScope scope;
    public final BringIntoViewRequesterRegistry interactionSource;

    @Override
    public final Object invoke(final Object o) {
        final CheckboxState state = this.state;
        // Comparing isChecked with the event first makes a repeated event carrying the same focus
        // a no-op.
        if (state.isChecked() == ((FocusState)o).isFocused()) {
            return Unit.INSTANCE;
        }
        final boolean hasFocus = ((FocusState)o).isFocused();
        state.mutableState.setValue(hasFocus);
        // This check runs after the new focus is written and reads the state through isChecked
        // again. The focused field is a fixed constructor value, separate from the event's focus;
        // when it is true, clearFocus runs.
        if (this.state.isChecked() && this.enabled && !this.focused) {
            ChitParams.moveFocusIn(this.valueStyle, this.state, this.modifier, this.visualTransformation, this.contentPadding);
        }
        else {
            ChitParams.clearFocus(this.state);
        }
        if (((FocusState)o).isFocused()) {
            // The launch happens only on gaining focus and only when an intent is pending; a null
            // result starts nothing.
            final CalculationIntent pendingIntent = this.state.pendingIntent();
            if (pendingIntent != null) {
                BuildersKt2.launch(this.scope, null, new DispatchingSuspendLambda(this.interactionSource, this.modifier, this.state, pendingIntent, this.contentPadding, null, 5), 3);
            }
        }
        if (!((FocusState)o).isFocused()) {
            // Every loss of focus that gets past the early return clears the session controller,
            // even when clearFocus already ran above.
            this.shape_.clear(null);
        }
        return Unit.INSTANCE;
    }

    public VisibilityChangeLambda(final CheckboxState state, final boolean enabled, final boolean focused, final TextStyle valueStyle, final TextLayoutResult modifier, final VisualTransformation visualTransformation, final InputOptions contentPadding, final SessionController shape_, final CoroutineScope scope, final BringIntoViewRequesterRegistry interactionSource) {
        this.state = state;
        this.enabled = enabled;
        this.focused = focused;
        this.valueStyle = valueStyle;
        this.modifier = modifier;
        this.visualTransformation = visualTransformation;
        this.contentPadding = contentPadding;
        this.shape_ = shape_;
        this.scope = scope;
        this.interactionSource = interactionSource;
    }
}
