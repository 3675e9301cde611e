/*
 * Carries the result and label of a suspended CalculationClient.submitAndFetch call; on resume it
 * sets label's top bit and calls submitAndFetch again, passing null and itself.
 */
package app.calculation2;

public final class OwnerHeaderContinuation extends qa.c_2 {
    public Object result;
    public int label;
    public final CalculationClient owner;

    public OwnerHeaderContinuation(CalculationClient owner, qa.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.submitAndFetch(null, this);
    }
}
