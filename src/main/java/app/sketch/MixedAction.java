/*
 * Function2 with three constructors. Each fixes kind and fills the untyped slots scope, state and
 * style. invoke casts the slots back according to kind and forwards them, with weight and flags,
 * to ConstructorCanvas.infoOverlay for kind 0, ConstructorCanvas.zoomCanvas for kind 1, or
 * ListRowsKt.renderItems otherwise, then returns Unit. Because the slots are Object, the match
 * between the constructor used and the branch taken is what keeps the casts valid.
 */
package app.sketch;

import app.layout.measure.ListRowsKt;
import app.layout.measure.SelectionHolder;
import java.util.List;
import ka.Unit;
import za.Function2;

public final class MixedAction implements Function2 {
    public final int kind;

    public final Object scope;

    public final Object state;

    public final Object style;

    public final float weight;

    public final int flags;

    /**
     * Kind 0 stores the UI state in scope, the actions in state and the s1.p_2 value in style.
     */
    public MixedAction(SketchEditorUiState sketchEditorUiState, SketchEditorActions sketchEditorActions, s1.p_2 modifier, float weight, int flags) {
        this.kind = 0;
        this.scope = sketchEditorUiState;
        this.state = sketchEditorActions;
        this.style = modifier;
        this.weight = weight;
        this.flags = flags;
    }

    /**
     * As in kind 0, state holds the actions, while style holds the inspector state here, even
     * though the parameters arrive in a different order. The case 1 casts read the slots back the
     * same way.
     */
    public MixedAction(SketchEditorUiState state, CellInspectorState cellInspectorState, SketchEditorActions actions, float weight, int flags) {
        this.kind = 1;
        this.scope = state;
        this.style = cellInspectorState;
        this.state = actions;
        this.weight = weight;
        this.flags = flags;
    }

    /**
     * Kind 2 stores the list in scope, the selection holder in state and the s1.p_2 value in
     * style, all read back in the default branch.
     */
    public MixedAction(List list, SelectionHolder selectionHolder, float weight, s1.p_2 style, int flags) {
        this.kind = 2;
        this.scope = list;
        this.state = selectionHolder;
        this.weight = weight;
        this.style = style;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // kind is final and only the constructors set it, to 0, 1 or 2, so the default branch is
        // reached only by instances built with the third constructor.
        switch (this.kind) {
            case 0:
                SketchEditorUiState state = (SketchEditorUiState) this.scope;
                SketchEditorActions sketchEditorActions = (SketchEditorActions) this.state;
                s1.p_2 modifier = (s1.p_2) this.style;
                ((Integer) p2).getClass();
                // In each branch, p2 must be a non-null Integer or the getClass() or intValue()
                // call throws. Bit 0 is set on flags before b1.u_2.H.
                int $changed = this.flags | 1;
                ConstructorCanvas.infoOverlay(state, sketchEditorActions, modifier, this.weight, (b1.n_2) p1, b1.u_2.H($changed));
                return Unit.INSTANCE;
            case 1:
                SketchEditorUiState scope = (SketchEditorUiState) this.scope;
                CellInspectorState cellInspectorState = (CellInspectorState) this.style;
                SketchEditorActions actions = (SketchEditorActions) this.state;
                ((Integer) p2).intValue();
                $changed = this.flags | 1;
                ConstructorCanvas.zoomCanvas(scope, cellInspectorState, actions, this.weight, (b1.n_2) p1, b1.u_2.H($changed));
                return Unit.INSTANCE;
            default:
                List list = (List) this.scope;
                SelectionHolder selectionHolder = (SelectionHolder) this.state;
                s1.p_2 modifier2 = (s1.p_2) this.style;
                ((Integer) p2).intValue();
                $changed = this.flags | 1;
                ListRowsKt.renderItems(list, selectionHolder, this.weight, modifier2, (b1.n_2) p1, b1.u_2.H($changed));
                return Unit.INSTANCE;
        }
    }

}
