/*
 * Composable callback that draws either the header (variant 0) or the dividers (any other variant)
 * for the stored division model and editor actions.
 */
package app.sketch;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SceneDispatch implements Function2 {
    public final int variant;
    public final CellDivisionModel model;
    public final SketchEditorActions actions;

    /**
     * The third argument i is accepted but not kept; the fourth argument is the variant.
     */
    public SceneDispatch(CellDivisionModel cellDivisionModel, SketchEditorActions sketchEditorActions, int i, int i2) {
        this.variant = i2;
        this.model = cellDivisionModel;
        this.actions = sketchEditorActions;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                ((Number) obj2).intValue();
                // Both branches build the mask from 1 alone, so no changed flags supplied by a
                // caller reach the drawing call.
                BoardComposables.drawHeader(this.model, this.actions, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            default:
                ((Number) obj2).intValue();
                BoardComposables.drawDividers(this.model, this.actions, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
        }
        return Unit.INSTANCE;
    }
}
