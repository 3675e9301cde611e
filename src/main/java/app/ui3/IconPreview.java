/*
 * Replays one of three toolbar-row composables with a stored modifier and ComposableLambda. Kind 0
 * calls ActionButtonsKt.ToolbarRow, kind 1 calls ActionRows.layout, and any other kind calls
 * ActionRows.layoutWide. Each branch passes a fixed constant through Updater.updateChangedFlags
 * instead of a stored changed value, and the incoming integer is only null-checked.
 */
package app.ui3;

import app.flow.Composer;

import app.flow.Updater;

import app.composable.ComposableLambda;

import app.modifier.Modifier2;

import app.lang.Unit;

import app.functions.Function2;

import app.actions.ActionRows;

public final class IconPreview implements Function2 {
    public final int kind;
    public final Modifier2 modifier;
    public final ComposableLambda state;

    public IconPreview(Modifier2 modifier, ComposableLambda state, int flags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Kind 0 uses the constant 55 while kinds 1 and above use 49, so moving a call to another
        // branch changes the flags it receives.
        switch (kind) {
            case 0:
                int value = Updater.updateChangedFlags(55);
                ActionButtonsKt.ToolbarRow(this.modifier, this.state, composer, value);
                break;
            case 1:
                int value2 = Updater.updateChangedFlags(49);
                ActionRows.layout(this.modifier, this.state, composer, value2);
                break;
            default:
                int value3 = Updater.updateChangedFlags(49);
                ActionRows.layoutWide(this.modifier, this.state, composer, value3);
                break;
        }
        return Unit.INSTANCE;
    }
}
