/*
 * Holds the suspended state of sendDeletionRequest: invokeSuspend stores the resumed value, sets
 * the top bit of label, and calls sendDeletionRequest again with this same object.
 */
package account;

public final class AccountContinuation extends qa.c_2 {
    public int label;
    public Object result;
    public final AccountDeletionViewModel state;

    public AccountContinuation(AccountDeletionViewModel state, qa.c_2 completion) {
        super(completion);
        this.state = state;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AccountDeletionViewModel.sendDeletionRequest(this.state, this);
    }
}
