/*
 * Function0 that sends the edit held by door, together with modifier, to
 * BoardComposables.dispatchEdit and returns Unit.
 */
package app.sketch;

import ka.Unit;
import za.Function0;

public final class ActionRunner implements Function0 {

    public final int kind;

    public final SketchEditorActions modifier;
    public final TextChoice door;

    public ActionRunner(SketchEditorActions modifier, TextChoice door, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.door = door;
    }

    @Override
    public final Object invoke() {


        // In each branch, door.edit is read when invoke runs, not when the runner is built. kind
        // is fixed by the constructor.
        switch (kind) {

            case 0:
                ChoiceEdit edit = this.door.edit;

                BoardComposables.dispatchEdit(this.modifier, edit);


                return Unit.INSTANCE;

            case 1:

                edit = this.door.edit;

                BoardComposables.dispatchEdit(this.modifier, edit);


                return Unit.INSTANCE;

            default:


                edit = this.door.edit;

                BoardComposables.dispatchEdit(this.modifier, edit);


                return Unit.INSTANCE;

        }
    }
}
