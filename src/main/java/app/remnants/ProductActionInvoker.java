package app.remnants;

import app.order.ui.CatalogScreens;

/**
 * Draws CatalogScreens.ShowMoreFooter with the stored state and submit action. Both targetCase
 * branches make the same call.
 */
public final class ProductActionInvoker implements za.p_2 {
    public final int targetCase;
    public final InventoryUiState owner;
    public final za.a_2 action;
    public final int flags;

    public ProductActionInvoker(InventoryUiState state, za.a_2 onSubmit, int f, int targetCase) {
        super();
        this.targetCase = targetCase;
        this.owner = state;
        this.action = onSubmit;
        this.flags = f;
    }

    public Object invoke(Object arg1, Object arg2) {
        int i = this.targetCase;
        // arg1 must be a b1.n_2 and arg2 a non-null Number, or these casts throw before the footer
        // is drawn.
        b1.n_2 obj = (b1.n_2) arg1;
        ((Number) arg2).intValue();
        switch (i) {
            case 0 -> {
                CatalogScreens.ShowMoreFooter(
                    this.owner,
                    this.action,
                    obj,
                    b1.u_2.H(this.flags | 1)
                );
                return ka.z_2.a;
            }
            default -> {
                CatalogScreens.ShowMoreFooter(
                    this.owner,
                    this.action,
                    obj,
                    b1.u_2.H(this.flags | 1)
                );
                return ka.z_2.a;
            }
        }
    }
}
