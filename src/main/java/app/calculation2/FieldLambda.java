/*
 * Defers a WizardComposables.stepHeader call as a two-argument function. It casts the first
 * argument to the composer and forwards the nine values captured at construction, in the same
 * order, on every invoke.
 */
package app.calculation2;

import app.sliding.ErrorFocus;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class FieldLambda implements Function2 {

    /**
     * These are passed through unchanged on each invoke, so a recomposition sees the values from
     * construction time.
     */
    public final ErrorFocus inputState;
    public final String text;
    public final Function0 onClick;
    public final m1.d_2 fieldColors;
    public final Function3 onValueChange;
    public final Function2 content;
    public final boolean enabled;
    public final m1.d_2 textColors;
    public final s1.p_2 modifier;

    public FieldLambda(ErrorFocus inputState, String text, Function0 onClick, m1.d_2 fieldColors, Function3 onValueChange, Function2 content, boolean enabled, m1.d_2 textColors, s1.p_2 modifier, int changed) {
        this.inputState = inputState;
        this.text = text;
        this.onClick = onClick;
        this.fieldColors = fieldColors;
        this.onValueChange = onValueChange;
        this.content = content;
        this.enabled = enabled;
        this.textColors = textColors;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        b1.n_2 composer = (b1.n_2) composerArg;
        ((Number) changedArg).intValue();
        // A fixed constant goes to b1.u_2.H, so the flags depend neither on changedArg nor on the
        // changed value given to the constructor.
        int updatedFlags = b1.u_2.H(12585985);
        WizardComposables.stepHeader(this.inputState, this.text, this.onClick, this.fieldColors, this.onValueChange, this.content, this.enabled, this.textColors, this.modifier, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
