package app.customers;

import app.flow.Composer;
import ka.Unit;
import za.Function2;

/**
 * Restart lambda that calls CustomerContent2.notFoundMessage again with the captured
 * NewCustomerUiState. Every kind sets bit 0 of the saved flags and passes them through b1.u_2.H.
 * The Integer argument is only unboxed.
 */
public final class CustomerHeaderContent implements Function2 {

    public final int kind;

    public final NewCustomerUiState state;
    public final int flags;

    public CustomerHeaderContent(NewCustomerUiState state, int flags, int kind) {
        this.kind = kind;
        this.state = state;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        switch (kind) {
            case 0 -> {
                // Example: saved flags 6 become 7 before H; flags that already have bit 0 set stay
                // the same.
                int changed = b1.u_2.H(flags | 1);
                CustomerContent2.notFoundMessage(state, composer, changed);
            }
            default -> {
                int changed = b1.u_2.H(flags | 1);
                CustomerContent2.notFoundMessage(state, composer, changed);
            }
        }
        return Unit.INSTANCE;
    }
}
