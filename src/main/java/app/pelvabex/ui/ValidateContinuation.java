/*
 * Resume frame for SystemSearchViewModel.access$validateSearch. It keeps the resumed value in
 * result and re-enters validateSearch with the owner and itself.
 */
package app.pelvabex.ui;

public final class ValidateContinuation extends qa.c_2 {
    public Object result;
    public int labelState;
    public final SystemSearchViewModel owner;

    public ValidateContinuation(SystemSearchViewModel owner, qa.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        this.result = data;
        // помечает возобновление для машины состояний
        labelState |= 0x80000000;
        return SystemSearchViewModel.access$validateSearch(owner, this);
    }
}
