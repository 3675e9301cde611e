package app.lengths;

public final class ProfitResumeState extends qa.c_2 {
    public Object error;
    public int label;
    public final OrderPrintViewModel viewModel;

    public ProfitResumeState(OrderPrintViewModel viewModel, qa.c_2 continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // error takes the incoming object whatever it is.
        this.error = obj;
        // Bit 31 is forced on and the other bits of label are left as they were.
        final int i = label | Integer.MIN_VALUE;
        this.label = i;
        return OrderPrintViewModel.loadDocument(this.viewModel, this);
    }
}
