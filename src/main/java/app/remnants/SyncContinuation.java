/*
 * Resume frame for MovementsViewModel.access$submitMovement, with a double amount slot. Resuming
 * re-enters that method with null, 0.0 and itself.
 */
package app.remnants;

public final class SyncContinuation extends qa.c_2 {
    public final MovementsViewModel owner;
    public Object result;
    public double amount;
    public int labelState;

    public SyncContinuation(MovementsViewModel owner, qa.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        this.result = data;
        // помечает возобновление для машины состояний
        labelState |= 0x80000000;
        return MovementsViewModel.access$submitMovement(owner, null, 0.0, this);
    }
}
