/*
 * Function2 that passes the captured scope, UI state, WorkFieldPlan and actions to
 * ConstructorCanvas.showSelectedCell, then returns Unit. Both kind branches make this call.
 */
package app.sketch;

import sketch.WorkFieldPlan;
import ka.Unit;
import za.Function2;

public final class RecomposeAction implements Function2 {
    public final int kind;

    public final c0.v_2 scope;

    public final SketchEditorUiState state;

    public final WorkFieldPlan theme;

    public final SketchEditorActions modifier;

    public final int flags;

    public RecomposeAction(c0.v_2 scope, SketchEditorUiState sketchEditorUiState, WorkFieldPlan workFieldPlan, SketchEditorActions sketchEditorActions, int flags, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.state = sketchEditorUiState;
        this.theme = workFieldPlan;
        this.modifier = sketchEditorActions;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {

        switch (kind) {

            case 0:
        ((Integer) p2).intValue();


        // p2 must be a non-null Integer or the unboxing throws. Bit 0 is set on flags before
        // b1.u_2.H, and p1 must be a b1.n_2.
        int $changed = flags | 1;
        ConstructorCanvas.showSelectedCell(this.scope, this.state, this.theme, this.modifier, (b1.n_2) p1, b1.u_2.H($changed));

        return Unit.INSTANCE;

            default:
        ((Integer) p2).intValue();


        $changed = flags | 1;
        ConstructorCanvas.showSelectedCell(this.scope, this.state, this.theme, this.modifier, (b1.n_2) p1, b1.u_2.H($changed));

        return Unit.INSTANCE;

        }
    }
}
