/*
 * Re-enters viewModel.printPdf with null for its first three arguments and this object as the
 * last.
 */
package app.lengths;

public final class ItemResumeState extends qa.c_2 {
    public Object error;
    public int label;
    public final OrderPrintViewModel viewModel;

    public ItemResumeState(OrderPrintViewModel viewModel, qa.c_2 continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.error = obj;
        // OR with Integer.MIN_VALUE makes label negative and keeps its low bits; for example, 2
        // becomes Integer.MIN_VALUE + 2.
        final int i = label | Integer.MIN_VALUE;
        this.label = i;
        return this.viewModel.printPdf(null, null, null, this);
    }
}
