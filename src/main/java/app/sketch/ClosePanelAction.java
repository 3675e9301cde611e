/*
 * Wraps an edit dispatch as a callback with no arguments: invoke passes the stored choice's edit
 * and the stored editor actions to BoardComposables.dispatchEdit, then returns Unit.
 */
package app.sketch;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClosePanelAction implements Function0 {
    public final int variant;
    public final SketchEditorActions actions;
    public final ActionChoice choice;

    public ClosePanelAction(SketchEditorActions sketchEditorActions, ActionChoice actionChoice, int i) {
        this.variant = i;
        this.actions = sketchEditorActions;
        this.choice = actionChoice;
    }

    @Override
    public final Object invoke() {
        // Every variant, including values outside 0 to 2, takes the same dispatch path, so the
        // variant number does not change the result. choice.edit is read when invoke runs, not
        // when the object is built.
        switch (this.variant) {
            case 0:
                BoardComposables.dispatchEdit(this.actions, this.choice.edit);
                break;
            case 1:
                BoardComposables.dispatchEdit(this.actions, this.choice.edit);
                break;
            case 2:
                BoardComposables.dispatchEdit(this.actions, this.choice.edit);
                break;
            default:
                BoardComposables.dispatchEdit(this.actions, this.choice.edit);
                break;
        }
        return Unit.INSTANCE;
    }
}
