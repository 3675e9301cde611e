/*
 * Resume frame for RemnantReceiptViewModel.access$loadBalanceOptions. Its constructor takes an
 * oa.c_2 completion and hands it to the qa.c_2 superclass, and on resume it calls that method with
 * null and itself.
 */
package app.remnants;

public final class LoadBalanceContinuation extends qa.c_2 {
    public Object result;
    public int labelState;
    public final RemnantReceiptViewModel owner;

    public LoadBalanceContinuation(RemnantReceiptViewModel owner, oa.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        this.result = data;
        // помечает возобновление для машины состояний
        labelState |= 0x80000000;
        return RemnantReceiptViewModel.access$loadBalanceOptions(owner, null, this);
    }
}
