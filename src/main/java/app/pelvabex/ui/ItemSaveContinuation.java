/*
 * Resume frame for StickLengthViewModel2.access$saveItem. On resume it stores the resumed value in
 * result and calls saveItem with two nulls and itself.
 */
package app.pelvabex.ui;

public final class ItemSaveContinuation extends qa.c_2 {
    public Object result;
    public int labelState;
    public final StickLengthViewModel2 owner;

    public ItemSaveContinuation(StickLengthViewModel2 owner, qa.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        this.result = data;
        // помечает возобновление для машины состояний
        labelState |= 0x80000000;
        return StickLengthViewModel2.access$saveItem(owner, null, null, this);
    }
}
