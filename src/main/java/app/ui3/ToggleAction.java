/*
 * Flips an expanded MutableState, and when opening it first seeds the text and error states from a
 * stored label and hint.
 */
package app.ui3;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class ToggleAction implements Function0 {
    public final String label;
    public final String hint;
    public final MutableState expanded;
    public final MutableState text;
    public final MutableState error;

    public ToggleAction(String label, String hint, MutableState expanded, MutableState text, MutableState error) {
        this.label = label;
        this.hint = hint;
        this.expanded = expanded;
        this.text = text;
        this.error = error;
    }

    @Override
    public final Object invoke() {
        MutableState state = this.expanded;
        // Seeding happens only while expanded is false, so opening resets text and error to the
        // stored values and closing leaves any edits in place.
        if (!((Boolean) state.getValue()).booleanValue()) {
            MutableState textState = this.text;
            String value = this.label;
            // A null label or hint is written as an empty string, so these writes never put null
            // into the states.
            if (value == null) {
                value = "";
            }
            textState.setValue(value);
            MutableState errorState = this.error;
            errorState.setValue(this.hint != null ? this.hint : "");
        }
        // Re-reads expanded after the writes above, so false becomes true and true becomes false.
        state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
        return Unit.INSTANCE;
    }
}
