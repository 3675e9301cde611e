/*
 * Callback that draws one of three ComposeUiHelpers sections, SampleDimensionsSection,
 * ColorSection or MaterialSection, for a RemnantReceiptUiState and its RemnantReceiptViewModel.
 * targetCase picks the section in pairs. Every branch passes the composer from arg1 and flags with
 * bit 0 set through H.
 */
package app.remnants;

import app.formula.ComposeUiHelpers;

public final class StockActionInvoker implements za.p_2 {
    public final int targetCase;
    /**
     * The state and view model are handed to whichever section is drawn; the instance holds
     * nothing else besides the case and flags.
     */
    public final RemnantReceiptUiState stateHolder;
    public final RemnantReceiptViewModel handler;
    public final int flags;

    public StockActionInvoker(RemnantReceiptUiState state, RemnantReceiptViewModel vm, int f, int targetCase) {
        super();
        this.targetCase = targetCase;
        this.stateHolder = state;
        this.handler = vm;
        this.flags = f;
    }

    public Object invoke(Object arg1, Object arg2) {
        int i = this.targetCase;
        b1.n_2 obj = (b1.n_2) arg1;
        ((Number) arg2).intValue();
        // Cases 0 and 1 draw SampleDimensionsSection, and cases 2 and 3 draw ColorSection.
        // Anything else, such as 4 or -1, draws MaterialSection.
        switch (i) {
            case 0 -> {
                // For flags 10 the section gets H(11). For flags 11 it is also H(11), since bit 0
                // is already set.
                ComposeUiHelpers.SampleDimensionsSection(
                    this.stateHolder,
                    this.handler,
                    obj,
                    b1.u_2.H(this.flags | 1)
                );
                return ka.z_2.a;
            }
            case 1 -> {
                ComposeUiHelpers.SampleDimensionsSection(
                    this.stateHolder,
                    this.handler,
                    obj,
                    b1.u_2.H(this.flags | 1)
                );
                return ka.z_2.a;
            }
            case 2 -> {
                ComposeUiHelpers.ColorSection(
                    this.stateHolder,
                    this.handler,
                    obj,
                    b1.u_2.H(this.flags | 1)
                );
                return ka.z_2.a;
            }
            case 3 -> {
                ComposeUiHelpers.ColorSection(
                    this.stateHolder,
                    this.handler,
                    obj,
                    b1.u_2.H(this.flags | 1)
                );
                return ka.z_2.a;
            }
            default -> {
                ComposeUiHelpers.MaterialSection(
                    this.stateHolder,
                    this.handler,
                    obj,
                    b1.u_2.H(this.flags | 1)
                );
                return ka.z_2.a;
            }
        }
    }
}
