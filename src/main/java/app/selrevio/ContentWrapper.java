/*
 * A deferred call to CalculationViewState.renderSandwichContent using a captured
 * GearSandwichInputs. invoke takes the n_2 from its first argument and requires the second to be a
 * non-null Integer.
 */
package app.selrevio;

import app.flow.n_2;

import za.p_2;

public final class ContentWrapper
        implements p_2 {
    public final int kind;
    public final GearSandwichInputs config;
    public final int changed;

    public ContentWrapper(GearSandwichInputs config, int changed, int kind) {
        this.kind = kind;
        this.config = config;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // Both branches are identical, so kind does not change the output.
        switch (kind) {
            case 0: {
                n_2 composer = (n_2) o;
                ((Integer) o2).intValue();
                // Sets bit 0 of the stored changed value before b1.u_2.H; for example, 2 becomes
                // 3. The invocation's Integer is not mixed in.
                int $changed = b1.u_2.H(changed | 1);
                CalculationViewState.renderSandwichContent(config, composer, $changed);

                break;
            }

            default: {
                n_2 composer = (n_2) o;
                ((Integer) o2).intValue();
                int $changed = b1.u_2.H(changed | 1);
                CalculationViewState.renderSandwichContent(config, composer, $changed);
            }
            break;
        }
        return ka.z_2.a;
    }
}
