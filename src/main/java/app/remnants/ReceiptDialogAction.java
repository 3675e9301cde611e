/*
 * No-argument callback that pushes one of two state updates into a RemnantReceiptViewModel.
 * targetCase 0 sends a FieldUpdateLambda, and any other value sends a MultiLambda.
 */
package app.remnants;

import app.selrevio.MultiLambda;
import app.settings.FieldUpdateLambda;

public final class ReceiptDialogAction implements za.a_2 {
    public final int targetCase;
    public final RemnantReceiptViewModel owner;

    public ReceiptDialogAction(RemnantReceiptViewModel vm, int targetCase) {
        super();
        this.targetCase = targetCase;
        this.owner = vm;
    }

    public Object invoke() {
        return switch (this.targetCase) {
            case 0 -> {
                // Each invoke builds a new update object, so no update instance is shared between
                // calls.
                owner.updateState(new FieldUpdateLambda(null, 29));
                yield ka.z_2.a;
            }
            default -> {
                owner.updateState(new MultiLambda(11, null));
                yield ka.z_2.a;
            }
        };
    }
}
