package app.customers;

import app.flow.Composer;
import ka.Unit;
import za.Function2;

/**
 * Restart lambda that calls CustomerContent2.duplicateList again with the captured state and inner
 * content lambda. Both kinds set bit 0 of the saved flags and pass them through b1.u_2.H. The
 * Integer argument is only unboxed.
 */
public final class ListContent implements Function2 {

    public final int kind;

    public final NewCustomerUiState state;
    public final Function2 content;
    public final int flags;

    public ListContent(NewCustomerUiState state, Function2 content, int flags, int kind) {
        this.kind = kind;
        this.state = state;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        switch (kind) {
            case 0 -> {
                // Example: saved flags 2 become 3 before H is applied.
                int changed = b1.u_2.H(flags | 1);
                CustomerContent2.duplicateList(state, content, composer, changed);
            }
            default -> {
                int changed = b1.u_2.H(flags | 1);
                CustomerContent2.duplicateList(state, content, composer, changed);
            }
        }
        return Unit.INSTANCE;
    }
}
