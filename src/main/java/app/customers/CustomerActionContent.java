/*
 * Composable content lambda that takes a composer and an Integer and renders
 * CustomerScreensKt.ArchiveButton for the captured view model and enabled flag. Kinds 0 and 1 call
 * it straight away with flags from b1.u_2.H(9). Any other kind first reads the low bits of the
 * passed Integer. It renders only when the composer's Q agrees and otherwise skips to the end of
 * the group.
 */
package app.customers;

import api.result.CustomerScreensKt;
import app.flow.Composer;
import app.flow.ComposerImpl;
import ka.Unit;
import za.Function2;

public final class CustomerActionContent implements Function2 {

    public final int kind;

    public final CustomerDetailViewModel state;
    public final boolean enabled;

    /**
     * Fixes kind at 2, which takes the default branch below.
     */
    public CustomerActionContent(CustomerDetailViewModel state, boolean enabled) {
        this.kind = 2;
        this.state = state;
        this.enabled = enabled;
    }

    public CustomerActionContent(CustomerDetailViewModel state, boolean enabled, int kind, int changed) {
        this.kind = changed;
        this.state = state;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        Integer num = (Integer) o2;
        switch (kind) {
            case 0 -> {
                // The Integer is only null-checked here; its value does not affect this branch.
                num.getClass();
                int changed = b1.u_2.H(9);
                CustomerScreensKt.ArchiveButton(state, enabled, composer, changed);
            }
            case 1 -> {
                num.getClass();
                int changed = b1.u_2.H(9);
                CustomerScreensKt.ArchiveButton(state, enabled, composer, changed);
            }
            default -> {
                int value = num;
                // skip is true unless the low two bits equal 2, and group is bit 0. Example: 2
                // gives skip false, group 0; 3 gives skip true, group 1.
                boolean skip = (value & 3) != 2;
                int group = value & 1;
                ComposerImpl impl = (ComposerImpl) composer;
                if (impl.Q(group, skip)) {
                    // Passes the fixed flag value 8 instead of the incoming Integer.
                    CustomerScreensKt.ArchiveButton(state, enabled, composer, 8);
                } else {
                    // Skipping to the group end keeps the composer past this group's slots when
                    // nothing is rendered.
                    impl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }
}
