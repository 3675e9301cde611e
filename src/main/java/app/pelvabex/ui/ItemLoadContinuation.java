/*
 * Resume frame for StickLengthViewModel2.access$selectCurrencyAfterResponse. On resume it stores
 * the value and re-enters that method with null and itself.
 */
package app.pelvabex.ui;

public final class ItemLoadContinuation extends qa.c_2 {
    public Object result;
    public int labelState;
    public final StickLengthViewModel2 owner;

    public ItemLoadContinuation(StickLengthViewModel2 owner, qa.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        this.result = data;
        // помечает возобновление для машины состояний
        labelState |= 0x80000000;
        return StickLengthViewModel2.access$selectCurrencyAfterResponse(owner, null, this);
    }
}
