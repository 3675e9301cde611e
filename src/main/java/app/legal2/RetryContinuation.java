/*
 * Resume object for CompanyLegalViewModel.refreshLegalState. It keeps the owner, and each resume
 * saves the result and calls refreshLegalState(0, false, this) again with itself passed along.
 */
package app.legal2;

public final class RetryContinuation extends qa.c_2 {
    public Object result;
    public int resultLabel;
    public boolean savedFlag;
    public int savedIndex;
    public final CompanyLegalViewModel owner;

    public RetryContinuation(CompanyLegalViewModel owner, qa.c_2 delegate) {
        super(delegate);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the continuation as resumed before re-entering the suspend method.
        this.resultLabel |= Integer.MIN_VALUE;
        return this.owner.refreshLegalState(0, false, this);
    }
}
