/*
 * Replays one of three row composables from four untyped stored values and a boolean. invoke casts
 * first through fourth to the types the chosen branch needs and passes flag as the third argument.
 * Kind 0 builds ActionButtonsKt.IconTextButton, kind 1 builds LengthsScreens.SheetRow, and any
 * other kind builds QuantityControlsKt.toggleRow. Each sends a fixed constant through
 * Updater.updateChangedFlags.
 */
package app.ui3;

import java.util.Map;

import app.flow.Composer;

import app.flow.Updater;

import app.production.api.Audience;

import app.production.api.FacadeDrawingEntry;

import app.lengths.LengthsScreens;

import app.selrevio.QuantityControlsKt;

import app.icons.IconSource;

import app.modifier.Modifier2;

import app.functions.Function0;

import app.functions.Function1;

import app.functions.Function2;

import app.lang.Unit;

public final class PreviewPair implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final boolean flag;
    public final Object third;
    public final Object fourth;

    /**
     * The constructor takes kind before the four objects and flag last. The objects must match the
     * types their kind casts to, or invoke throws ClassCastException.
     */
    public PreviewPair(int flags, int kind, Object first, Object second, Object third, Object fourth, boolean flag) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (kind) {
            case 0:
                // Kind 0 expects a String label, an IconSource, a Function0 click handler and a
                // Modifier2, and sends 7 to updateChangedFlags.
                String label = (String) this.first;
                IconSource icon = (IconSource) this.second;
                Function0 onClick = (Function0) this.third;
                Modifier2 modifier = (Modifier2) this.fourth;
                int value = Updater.updateChangedFlags(7);
                ActionButtonsKt.IconTextButton(label, icon, this.flag, onClick, modifier, composer, value);
                break;
            case 1:
                // Kind 1 expects a FacadeDrawingEntry, an Audience, a Map of draft quantities and
                // a Function1, with flags built from 1.
                FacadeDrawingEntry entry = (FacadeDrawingEntry) this.first;
                Audience audience = (Audience) this.second;
                Map draftQty = (Map) this.third;
                Function1 onQtyChange = (Function1) this.fourth;
                int value4 = Updater.updateChangedFlags(1);
                LengthsScreens.SheetRow(entry, audience, this.flag, draftQty, onQtyChange, composer, value4);
                break;
            default:
                // Other kinds expect two Strings, an InternalInfo and a Function1, with flags
                // built from 3079.
                String group = (String) this.first;
                String rawLabel = (String) this.second;
                InternalInfo excelLabel = (InternalInfo) this.third;
                Function1 onToggle = (Function1) this.fourth;
                int value2 = Updater.updateChangedFlags(3079);
                QuantityControlsKt.toggleRow(group, rawLabel, this.flag, excelLabel, onToggle, composer, value2);
                break;
        }
        return Unit.INSTANCE;
    }
}
