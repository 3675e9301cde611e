/*
 * Callback with no arguments that either switches the cell window view or dispatches an arc edit,
 * chosen by the variant, then returns Unit.
 */
package app.sketch;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MoreActions implements Function0 {
    public final int variant;
    public final SketchEditorActions actions;

    public MoreActions(SketchEditorActions sketchEditorActions, int i) {
        this.variant = i;
        this.actions = sketchEditorActions;
    }

    @Override
    public final Object invoke() {
        // Variants 0 and 2 both open FocusField.MORE. Variant 1 dispatches ArcShape.INSTANCE
        // through BoardComposables.dispatchEdit. Any other value opens FocusField.FIELDS.
        switch (this.variant) {
            case 0:
                this.actions.onCellWindowView.invoke(FocusField.MORE);
                break;
            case 1:
                BoardComposables.dispatchEdit(this.actions, ArcShape.INSTANCE);
                break;
            case 2:
                this.actions.onCellWindowView.invoke(FocusField.MORE);
                break;
            default:
                this.actions.onCellWindowView.invoke(FocusField.FIELDS);
                break;
        }
        return Unit.INSTANCE;
    }
}
