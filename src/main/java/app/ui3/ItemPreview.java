/*
 * Replays ComponentsKt.ItemLabel with a stored item, flag and label, passing the constant 1
 * through Updater.updateChangedFlags. The first invoke argument must be a Composer, and the second
 * is only null-checked.
 */
package app.ui3;

import app.flow.Composer;

import app.flow.Updater;

import app.lang.Unit;

import app.functions.Function2;

public final class ItemPreview implements Function2 {
    public final int kind;
    public final ListItem item;
    public final boolean flag;
    public final String label;

    public ItemPreview(ListItem item, boolean flag, String label, int flags, int kind) {
        this.kind = kind;
        this.item = item;
        this.flag = flag;
        this.label = label;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Both kinds make the same call, so kind never changes the outcome, and any value, even a
        // negative one, takes the default branch.
        switch (kind) {
            case 0:
                int value = Updater.updateChangedFlags(1);
                ComponentsKt.ItemLabel(this.item, this.flag, this.label, composer, value);
                break;
            default:
                int value2 = Updater.updateChangedFlags(1);
                ComponentsKt.ItemLabel(this.item, this.flag, this.label, composer, value2);
                break;
        }
        return Unit.INSTANCE;
    }
}
