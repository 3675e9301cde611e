/*
 * Function2 that draws a cell editor by passing the captured scope, inspector state, focus field,
 * label, weight and actions to BoardComposables.drawCellEditor, then returns Unit. Both kind
 * branches make this same call.
 */
package app.sketch;

import ka.Unit;
import za.Function2;

public final class FieldEditAction implements Function2 {
    public final int kind;

    public final c0.v_2 scope;

    public final CellInspectorState state;

    public final FocusField style;

    public final String label;

    public final double weight;

    public final SketchEditorActions modifier;

    public final int flags;

    public FieldEditAction(c0.v_2 scope, CellInspectorState cellInspectorState, FocusField focusField, String str, double weight, SketchEditorActions sketchEditorActions, int flags, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.state = cellInspectorState;
        this.style = focusField;
        this.label = str;
        this.weight = weight;
        this.modifier = sketchEditorActions;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {

        // kind is set only by the constructor, so an instance takes the same branch on every
        // invocation.
        switch (kind) {

            case 0:
        ((Integer) p2).intValue();


        // p2 must be a non-null Integer or the unboxing throws. Bit 0 is set on flags before
        // b1.u_2.H, and p1 must be a b1.n_2.
        int $changed = flags | 1;
        BoardComposables.drawCellEditor(this.scope, this.state, this.style, this.label, this.weight, this.modifier, (b1.n_2) p1, b1.u_2.H($changed));

        return Unit.INSTANCE;

            default:
        ((Integer) p2).intValue();


        $changed = flags | 1;
        BoardComposables.drawCellEditor(this.scope, this.state, this.style, this.label, this.weight, this.modifier, (b1.n_2) p1, b1.u_2.H($changed));

        return Unit.INSTANCE;

        }
    }
}
