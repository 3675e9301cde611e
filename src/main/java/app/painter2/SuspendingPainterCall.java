/*
 * Continuation object for a suspending GlazingLayeredPricingItemCompanion.execute call, holding
 * the result and step label between resumptions.
 */
package app.painter2;

import app.coroutines.InterceptableContinuation;
import app.image2.ImageTarget;

public final class SuspendingPainterCall extends InterceptableContinuation {
    public ImageTarget target;
    public final GlazingLayeredPricingItemCompanion owner;
    public Object result;
    public int label;

    public SuspendingPainterCall(GlazingLayeredPricingItemCompanion glazingLayeredPricingItemCompanion, InterceptableContinuation completion) {
        super(completion);
        this.owner = glazingLayeredPricingItemCompanion;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the sign bit of label, keeping its lower bits, then calls execute again with null
        // arguments and this object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, null, this);
    }
}
