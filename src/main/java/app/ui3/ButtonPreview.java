/*
 * Replays one of two subtitle composables with two stored strings and a Composer. Kind 0 calls
 * ToneChipKt.SubtitledText and every other kind calls CatalogScreens.SubtitleText. Both first OR 1
 * into the stored changed value and pass it through Updater.updateChangedFlags. The incoming
 * integer is only dereferenced, so a null one throws NullPointerException.
 */
package app.ui3;

import app.flow.Composer;

import app.flow.Updater;

import app.order.ui.CatalogScreens;

import app.lang.Unit;

import app.functions.Function2;

public final class ButtonPreview implements Function2 {
    public final int kind;
    public final String first;
    public final String second;
    public final int changed;

    /**
     * Parameters arrive as changed, kind, first, second, an order unlike the fields', so callers
     * must follow the constructor and not the fields.
     */
    public ButtonPreview(int changed, int kind, String first, String second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        Integer rawChanged = (Integer) changedArg;
        switch (kind) {
            case 0:
                rawChanged.intValue();
                int value = Updater.updateChangedFlags(this.changed | 1);
                ToneChipKt.SubtitledText(this.first, this.second, composer, value);
                break;
            default:
                rawChanged.getClass();
                int value2 = Updater.updateChangedFlags(this.changed | 1);
                CatalogScreens.SubtitleText(this.first, this.second, composer, value2);
                break;
        }
        return Unit.INSTANCE;
    }
}
