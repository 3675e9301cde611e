/*
 * Function2 that draws the content layer by handing the captured scope, UI state, actions,
 * drawing, plan and both offsets to ConstructorCanvas.drawContentLayer, then returns Unit. All
 * fields are final, so repeated invocations differ only in the p1 passed in.
 */
package app.sketch;

import app.diagram.SketchDrawing;
import sketch.WorkFieldPlan;
import ka.Unit;
import za.Function2;

public final class SectionComposable implements Function2 {
    public final c0.v_2 scope;

    public final SketchEditorUiState state;

    public final SketchEditorActions actions;

    public final SketchDrawing drawing;

    public final WorkFieldPlan plan;

    public final double offsetX;

    public final double offsetY;

    public final int flags;

    public SectionComposable(c0.v_2 scope, SketchEditorUiState sketchEditorUiState, SketchEditorActions sketchEditorActions, SketchDrawing sketchDrawing, WorkFieldPlan workFieldPlan, double d, double d2, int flags) {
        this.scope = scope;
        this.state = sketchEditorUiState;
        this.actions = sketchEditorActions;
        this.drawing = sketchDrawing;
        this.plan = workFieldPlan;
        this.offsetX = d;
        this.offsetY = d2;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ((Integer) p2).intValue();

        // p2 must be a non-null Integer or the unboxing throws. The stored flags get bit 0 set
        // before b1.u_2.H.
        int $changed = this.flags | 1;
        ConstructorCanvas.drawContentLayer(this.scope, this.state, this.actions, this.drawing, this.plan, this.offsetX, this.offsetY, (b1.n_2) p1, b1.u_2.H($changed));
        return Unit.INSTANCE;
    }
}
