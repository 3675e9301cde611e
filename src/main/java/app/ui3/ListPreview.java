/*
 * Replays ComponentsKt.GroupedItems with a stored item list and modifier. invoke ORs 1 into the
 * stored changed value, passes it through Updater.updateChangedFlags, and forwards extra unchanged
 * as the argument after the flags.
 */
package app.ui3;

import java.util.List;

import app.flow.Composer;

import app.flow.Updater;

import app.modifier.Modifier2;

import app.lang.Unit;

import app.functions.Function2;

public final class ListPreview implements Function2 {
    public final int index;
    public final List items;
    public final Modifier2 modifier;
    public final int changed;
    public final int extra;

    /**
     * The branch selector comes last in the constructor but is stored as index, ahead of the other
     * fields.
     */
    public ListPreview(List items, Modifier2 modifier, int changed, int extra, int index) {
        this.index = index;
        this.items = items;
        this.modifier = modifier;
        this.changed = changed;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int index = this.index;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Both cases make the same call, so index never alters the result; a stored changed of 6
        // feeds 7 to updateChangedFlags.
        switch (index) {
            case 0:
                int value = Updater.updateChangedFlags(this.changed | 1);
                ComponentsKt.GroupedItems(this.items, this.modifier, composer, value, this.extra);
                break;
            default:
                int value2 = Updater.updateChangedFlags(this.changed | 1);
                ComponentsKt.GroupedItems(this.items, this.modifier, composer, value2, this.extra);
                break;
        }
        return Unit.INSTANCE;
    }
}
