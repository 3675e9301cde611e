/*
 * Resume frame for ProfileDetailViewModel.loadComponentNames. It stores the resumed value and
 * re-enters loadComponentNames with null as the first argument and itself as the second.
 */
package app.pelvabex.ui;

public final class SyncContinuation extends qa.c_2 {
    public Object result;
    public int labelState;
    public final ProfileDetailViewModel owner;

    public SyncContinuation(ProfileDetailViewModel owner, qa.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        this.result = data;
        // помечает возобновление для машины состояний
        labelState |= 0x80000000;
        return owner.loadComponentNames(null, this);
    }
}
