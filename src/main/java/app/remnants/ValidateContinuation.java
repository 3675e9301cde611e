/*
 * Resume frame for StockMovementViewModel.access$validateAndSubmit. On resume it stores the value
 * in result and re-enters that method with the owner and itself.
 */
package app.remnants;

public final class ValidateContinuation extends qa.c_2 {
    public Object result;
    public int labelState;
    public final StockMovementViewModel owner;

    public ValidateContinuation(StockMovementViewModel owner, qa.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        this.result = data;
        // помечает возобновление для машины состояний
        labelState |= 0x80000000;
        return StockMovementViewModel.access$validateAndSubmit(owner, this);
    }
}
