/*
 * Function2 that renders a field by passing the captured OpeningChoice, width, modifier and block
 * to BoardComposables.renderField, then returns Unit.
 */
package app.sketch;

import ka.Unit;
import za.Function1;
import za.Function2;

public final class BoundsAction implements Function2 {
    public final OpeningChoice state;

    public final double width;

    public final SketchEditorActions modifier;

    public final Function1 block;

    public final int flags;

    public BoundsAction(OpeningChoice openingChoice, double d, SketchEditorActions sketchEditorActions, Function1 function1, int flags) {
        this.state = openingChoice;
        this.width = d;
        this.modifier = sketchEditorActions;
        this.block = function1;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ((Integer) p2).getClass();
        int $changed = this.flags | 1;
        BoardComposables.renderField(this.state, this.width, this.modifier, this.block, (b1.n_2) p1, b1.u_2.H($changed));
        return Unit.INSTANCE;
    }
}
