package app.layout.measure;

import app.flow.r1_2;

public final class SelectionHolder {
    public final r1_2 selectionState = b1.u_2.y(null);
    public RowBounds selection;

    /**
     * Clears the observable state and the cached field together so they stay in step.
     */
    public final void clearSelection() {
        selectionState.setValue(null);
        selection = null;
    }
}
