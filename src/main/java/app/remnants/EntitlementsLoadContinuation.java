/*
 * Resume frame for MovementsViewModel.access$loadMovements. On resume it stores the value, sets
 * the label's top bit, and calls that method with null and itself.
 */
package app.remnants;

public final class EntitlementsLoadContinuation extends qa.c_2 {
    public Object result;
    public int labelState;
    public final MovementsViewModel owner;

    public EntitlementsLoadContinuation(MovementsViewModel owner, qa.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        this.result = data;
        // помечает возобновление для машины состояний
        labelState |= 0x80000000;
        return MovementsViewModel.access$loadMovements(owner, null, this);
    }
}
