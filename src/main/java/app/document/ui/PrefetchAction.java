/*
 * Composable body that renders CatalogViewModel.ChitActions for a ChitParams source, passing three
 * za.a_2 callbacks in the order onStart, onEnd, onRetry. Every variant makes the same call, with
 * flags from b1.u_2.H(1).
 */
package app.document.ui;

import app.flow.Composer;

import za.Function2;

public final class PrefetchAction implements Function2 {
    /**
     * Only 0 has its own case; every other value reaches the default branch.
     */
    public final int variant;
    public final ChitParams source;
    public final za.a_2 onStart;
    public final za.a_2 onEnd;
    public final za.a_2 onRetry;

    public PrefetchAction(ChitParams chitParams, za.a_2 onStart, za.a_2 onEnd, za.a_2 onRetry, int changed, int variant) {
        this.variant = variant;
        this.source = chitParams;
        this.onStart = onStart;
        this.onEnd = onEnd;
        this.onRetry = onRetry;
    }

    /**
     * obj must be a Composer and obj2 a non-null Integer, or the cast or getClass throws before
     * ChitActions runs.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int flags = b1.u_2.H(1);
                CatalogViewModel.ChitActions(this.source, this.onStart, this.onEnd, this.onRetry, composer, flags);
                break;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int flags2 = b1.u_2.H(1);
                CatalogViewModel.ChitActions(this.source, this.onStart, this.onEnd, this.onRetry, composer2, flags2);
                break;
        }
        return ka.Unit.a;
    }
}
