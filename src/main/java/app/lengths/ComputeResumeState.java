/*
 * Re-enters OrderPrintViewModel.uploadPdf with this object as its continuation argument.
 */
package app.lengths;

public final class ComputeResumeState extends qa.c_2 {
    public Object error;
    public int label;
    public final OrderPrintViewModel viewModel;

    public ComputeResumeState(OrderPrintViewModel viewModel, qa.c_2 continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.error = obj;
        // Sets the sign bit and keeps the low 31 bits, so label 1 becomes Integer.MIN_VALUE + 1.
        final int i = label | Integer.MIN_VALUE;
        this.label = i;
        return OrderPrintViewModel.uploadPdf(this.viewModel, null, null, null, this);
    }
}
