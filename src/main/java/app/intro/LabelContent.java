/*
 * Acts as the recomposition block that redraws one intro label by calling drawLabel with the
 * captured text, amount, colour, reversed flag and flags.
 */
package app.intro;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelContent implements Function2<Composer, Integer, Unit> {
    public final String text;
    public final float amount;
    public final long color;
    public final boolean reversed;
    public final int changedFlags;

    public LabelContent(String text, float amount, long color, boolean reversed, int changedFlags) {
        this.text = text;
        this.amount = amount;
        this.color = color;
        this.reversed = reversed;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        // The incoming changed value is not used. Bit 1 is set on the captured flags before they
        // pass through updateChangedFlags.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        IntroComposables.drawLabel(this.text, this.amount, this.color, this.reversed, composer, flags);
        return Unit.INSTANCE;
    }
}
