/*
 * Re-enters StockLengthViewModel.loadMaterials with the view model and this object.
 */
package app.lengths;

import api.result.Success;

public final class MaterialResumeState extends qa.c_2 {
    public Success data;
    public Object error;
    public int label;
    public final StockLengthViewModel viewModel;

    public MaterialResumeState(StockLengthViewModel viewModel, qa.c_2 continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.error = obj;
        // Sets the sign bit of label and keeps the rest, so label 3 becomes Integer.MIN_VALUE + 3.
        final int i = label | Integer.MIN_VALUE;
        this.label = i;
        return StockLengthViewModel.loadMaterials(this.viewModel, this);
    }
}
