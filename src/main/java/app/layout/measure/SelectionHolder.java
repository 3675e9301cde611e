/*
 * Keeps the selected RowBounds in two places: an observable MutableState with structural equality,
 * and a plain field. clearSelection nulls both of them.
 */
package app.layout.measure;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public final class SelectionHolder {
    public final MutableState<RowBounds> selectionState = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    public RowBounds selection;

    public final void clearSelection() {
        selectionState.setValue(null);
        selection = null;
    }
}
