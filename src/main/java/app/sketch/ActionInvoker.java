/*
 * Function2 that renders a group of cells through BoardComposables using the captured scope,
 * modifier and block, then returns Unit. kind picks the target: 0 goes to renderRowGroups, any
 * other value goes to renderGroup.
 */
package app.sketch;

import ka.Unit;
import za.Function1;
import za.Function2;

public final class ActionInvoker implements Function2 {
    public final int kind;

    public final CellWindowModel scope;

    public final SketchEditorActions modifier;

    public final Function1 block;

    public final int flags;

    public ActionInvoker(CellWindowModel cellWindowModel, SketchEditorActions sketchEditorActions, Function1 block, int flags, int kind) {
        this.kind = kind;
        this.scope = cellWindowModel;
        this.modifier = sketchEditorActions;
        this.block = block;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {

        switch (kind) {

            // p2 must be a non-null Integer. A null makes intValue() or getClass() throw
            // NullPointerException, and any other type fails the cast.
            case 0:
        ((Integer) p2).intValue();


        // Bit 0 is set on the stored flags before they go through b1.u_2.H. p1 must be a b1.n_2 or
        // the cast throws.
        int $changed = this.flags | 1;
        BoardComposables.renderRowGroups(this.scope, this.modifier, this.block, (b1.n_2) p1, b1.u_2.H($changed));

        return Unit.INSTANCE;

            default:
        ((Integer) p2).getClass();


        $changed = this.flags | 1;
        BoardComposables.renderGroup(this.scope, this.modifier, this.block, (b1.n_2) p1, b1.u_2.H($changed));

        return Unit.INSTANCE;

        }
    }
}
