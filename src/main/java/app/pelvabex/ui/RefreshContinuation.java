/*
 * Resume frame for ProfileDetailViewModel.loadPricesVisible. It keeps the resumed value and a
 * label, and on resume it calls owner.loadPricesVisible(false, this).
 */
package app.pelvabex.ui;

public final class RefreshContinuation extends qa.c_2 {
    public Object result;
    public int labelState;
    public final ProfileDetailViewModel owner;

    public RefreshContinuation(ProfileDetailViewModel owner, qa.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        this.result = data;
        // помечает возобновление для машины состояний
        labelState |= 0x80000000;
        return owner.loadPricesVisible(false, this);
    }
}
