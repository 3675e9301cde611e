/*
 * Restart lambda for composables: it stores a color, a modifier, a size and a selector. When the
 * runtime invokes it with a Composer, it reruns one of three composables chosen by classId. These
 * are SpinnerIcons.drawSpinner, TileDefaults.DrawTile and NextButton.NextButton. Each call gets
 * the stored values plus a changed mask built from a constant.
 */
package app.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SpinnerContent implements Function2<Composer, Integer, Unit> {
    public final int classId;
    public final long color;
    public final Modifier modifier;
    public final float size;

    /**
     * The four-argument form fixes classId at 2, which invoke sends to the default branch,
     * NextButton.
     */
    public SpinnerContent(long color, Modifier modifier, float size, int changed) {
        this.classId = 2;
        this.color = color;
        this.modifier = modifier;
        this.size = size;
    }

    public SpinnerContent(long color, Modifier modifier, float size, int changed, int classId) {
        this.classId = classId;
        this.color = color;
        this.modifier = modifier;
        this.size = size;
    }

    @Override
    public final Unit invoke(Composer obj, Integer obj2) {
        float size;
        long color;
        Modifier modifier;
        int i = this.classId;
        Unit unit = Unit.INSTANCE;
        // 0 is the value drawSpinner registers with, 1 goes to DrawTile, and any other value goes
        // to NextButton.
        switch (i) {
            case 0: {
                // In every branch, the Integer argument is only cast and null-checked through
                // getClass, and its value is unused.
                Composer composer = obj;
                ((Integer) obj2).getClass();
                color = this.color;
                modifier = this.modifier;
                size = this.size;
                // The constant 1 goes to updateChangedFlags here instead of a stored flag.
                SpinnerIcons.drawSpinner(color, modifier, size, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            }
            case 1: {
                Composer composer = obj;
                ((Integer) obj2).getClass();
                color = this.color;
                modifier = this.modifier;
                size = this.size;
                // Like case 0, this branch passes updateChangedFlags(1) rather than any stored
                // flag.
                TileDefaults.DrawTile(color, modifier, size, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            }
            default: {
                Composer composer = obj;
                ((Integer) obj2).getClass();
                color = this.color;
                modifier = this.modifier;
                size = this.size;
                // This branch passes 7 to updateChangedFlags rather than the 1 used by the other
                // two branches.
                NextButton.NextButton(color, modifier, size, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                return unit;
            }
        }
    }
}
