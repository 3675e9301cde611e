/*
 * Resumes WizardViewModel.runThirdStep after a suspension by passing itself back, so the call can
 * read the stored result and label from this continuation object.
 */
package app.actions;

public final class ThirdStepContinuation extends qa.c_2 {
    public Object result;
    public int label;
    public final WizardViewModel viewModel;

    public ThirdStepContinuation(WizardViewModel viewModel, oa.c_2 completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The resumed value is stored before re-entry so runThirdStep can read it from this
        // object.
        this.result = result;
        // Marks the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return WizardViewModel.runThirdStep(this.viewModel, this);
    }
}
