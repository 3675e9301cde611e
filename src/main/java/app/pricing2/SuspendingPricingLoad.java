/*
 * Holds the suspended state of RuleSaver.saveRule. It keeps the API, name, rule id and formula
 * state between resumptions, and resumes by re-entering saveRule with this object.
 */
package app.pricing2;

import app.coroutines.InterceptableContinuation;
import pricing.api.PricingRulesApi;

/** Continuation for {@link RuleSaver#saveRule}. */
public final class SuspendingPricingLoad extends InterceptableContinuation {
    public PricingRulesApi api;
    public int label;
    public String name;
    public String ruleId;
    public FormulaUiState screens;
    public Object result;
    public final RuleSaver sessionScope;

    public SuspendingPricingLoad(RuleSaver ruleSaver, InterceptableContinuation interceptableContinuation) {
        super(interceptableContinuation);
        this.sessionScope = ruleSaver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing Integer.MIN_VALUE leaves the lower 31 bits of label intact.
        this.label |= Integer.MIN_VALUE;
        // Both ordinary arguments are null. Result and label are set first so the re-entered
        // saveRule can read them.
        return this.sessionScope.saveRule(null, null, this);
    }
}
