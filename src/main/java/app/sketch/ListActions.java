/*
 * Wraps a NotesKt.NoteActions call as a callback that takes a Composer and an int. The scope,
 * list, index, fold state and editor actions captured at construction are forwarded unchanged each
 * time invoke runs.
 */
package app.sketch;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ListActions implements Function2 {
    public final int variant;
    public final c0.v_2 scope;
    public final List items;
    public final int index;
    public final ShelfFoldState foldState;
    public final SketchEditorActions actions;
    public final int changed;

    /**
     * The sixth argument is the changed mask and the seventh is the variant, the reverse of the
     * field order, so swapping them changes both values.
     */
    public ListActions(c0.v_2 scope, List list, int i, ShelfFoldState shelfFoldState, SketchEditorActions sketchEditorActions, int i2, int i3) {
        this.variant = i3;
        this.scope = scope;
        this.items = list;
        this.index = i;
        this.foldState = shelfFoldState;
        this.actions = sketchEditorActions;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches make the same call, so any variant value gives the same output. The mask's
        // low bit is set before updateChangedFlags.
        switch (this.variant) {
            case 0:
                ((Number) obj2).intValue();
                NotesKt.NoteActions(this.scope, this.items, this.index, this.foldState, this.actions, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            default:
                ((Number) obj2).intValue();
                NotesKt.NoteActions(this.scope, this.items, this.index, this.foldState, this.actions, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
