/*
 * Resume frame for StickLengthViewModel2.access$updatePrices, with an enabled slot beside the
 * resumed value and label. On resume it re-enters that method with false and itself.
 */
package app.pelvabex.ui;

public final class ToggleContinuation extends qa.c_2 {
    public boolean enabled;
    public Object result;
    public int labelState;
    public final StickLengthViewModel2 owner;

    public ToggleContinuation(StickLengthViewModel2 owner, qa.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        this.result = data;
        // помечает возобновление для машины состояний
        labelState |= 0x80000000;
        return StickLengthViewModel2.access$updatePrices(owner, false, this);
    }
}
