/*
 * Restart lambda that calls CustomerContent2.duplicateWarning again with the captured state, the
 * suggest view model and an inner content lambda. Both kinds set bit 0 of the saved flags and pass
 * them through b1.u_2.H. The Integer argument is only unboxed.
 */
package app.customers;

import app.flow.Composer;
import ka.Unit;
import za.Function2;

public final class SectionContent implements Function2 {

    public final int kind;

    public final NewCustomerUiState state;
    public final CustomerSuggestViewModel model;
    public final Function2 content;
    public final int flags;

    public SectionContent(NewCustomerUiState state, CustomerSuggestViewModel model, Function2 content, int flags, int kind) {
        this.kind = kind;
        this.state = state;
        this.model = model;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        switch (kind) {
            case 0 -> {
                // Example: saved flags 8 become 9 before H is applied.
                int changed = b1.u_2.H(flags | 1);
                CustomerContent2.duplicateWarning(state, model, content, composer, changed);
            }
            default -> {
                int changed = b1.u_2.H(flags | 1);
                CustomerContent2.duplicateWarning(state, model, content, composer, changed);
            }
        }
        return Unit.INSTANCE;
    }
}
