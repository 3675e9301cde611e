/*
 * Carries the state of a suspended InternalExpenseEditor.saveExpense call. invokeSuspend stores
 * the resumed value in result, sets the top bit of label, and calls saveExpense again with null
 * arguments and this object, returning whatever saveExpense returns.
 */
package app.orders.ui;

import app.coroutines.ContinuationImpl;

public final class ReloadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final InternalExpenseEditor viewModel;
    public EditingExpense owner;

    public ReloadContinuation(InternalExpenseEditor internalExpenseEditor, ContinuationImpl completion) {
        super(completion);
        this.viewModel = internalExpenseEditor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return InternalExpenseEditor.saveExpense(viewModel, null, null, this);
    }
}
