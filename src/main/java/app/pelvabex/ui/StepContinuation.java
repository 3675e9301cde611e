/*
 * Resume frame for StickLengthViewModel2.fetchSettings, with previousOwner and step slots beside
 * the resumed value and label. Resuming calls owner.fetchSettings(this).
 */
package app.pelvabex.ui;

public final class StepContinuation extends qa.c_2 {
    public StickLengthViewModel2 previousOwner;
    public Object result;
    public final StickLengthViewModel2 owner;
    public int labelState;
    public int step;

    public StepContinuation(StickLengthViewModel2 owner, qa.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        this.result = data;
        // помечает возобновление для машины состояний
        labelState |= 0x80000000;
        return owner.fetchSettings(this);
    }
}
