/*
 * Saves a CalculationEvent, the result and the label across a suspended
 * CalculationClient.submitCalculation call; resuming sets label's top bit and re-enters the static
 * method with owner, two nulls and itself.
 */
package app.calculation2;

public final class RecomposeContinuation extends qa.c_2 {
    public CalculationEvent state;
    public Object result;
    public int label;
    public final CalculationClient owner;

    public RecomposeContinuation(CalculationClient owner, qa.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return CalculationClient.submitCalculation(this.owner, null, null, this);
    }
}
