/*
 * Defers a ShapeInputs call as a function of composer and changed value. Size 0 renders the shape
 * section, and any other value, negative ones included, renders the height inputs. Both receive
 * the same item and min/max bounds.
 */
package app.calculation2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DialogLambda implements Function2 {

    public final int size;
    public final ShapeOption item;
    public final Integer min;
    public final Integer max;

    public DialogLambda(ShapeOption item, Integer min, Integer max, int defaults, int size) {
        this.size = size;
        this.item = item;
        this.min = min;
        this.max = max;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int updatedFlags;
        b1.n_2 composer;
        switch (this.size) {
            case 0 -> {
                composer = (b1.n_2) composerArg;
                ((Number) changedArg).intValue();
                // Neither changedArg nor any constructor argument affects the flags: a fixed 1
                // always goes to b1.u_2.H, in both branches.
                updatedFlags = b1.u_2.H(1);
                ShapeInputs.renderShapeSection(this.item, this.min, this.max, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default -> {
                composer = (b1.n_2) composerArg;
                ((Number) changedArg).intValue();
                updatedFlags = b1.u_2.H(1);
                ShapeInputs.renderHeightInputs(this.item, this.min, this.max, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
