/*
 * Carries confirmDeletion's suspended state: invokeSuspend stores the resumed value, sets the top
 * bit of label and re-enters confirmDeletion with null for both middle arguments.
 */
package account;

public final class SaveContinuation extends qa.c_2 {
    public int label;
    public Object result;
    public final AccountDeletionViewModel state;

    public SaveContinuation(AccountDeletionViewModel state, qa.c_2 completion) {
        super(completion);
        this.state = state;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AccountDeletionViewModel.confirmDeletion(this.state, null, null, this);
    }
}
