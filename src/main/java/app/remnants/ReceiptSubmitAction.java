/*
 * No-argument callback that forwards one captured StockBalance to a two-argument callback,
 * together with a ReceiptKind chosen by targetCase.
 */
package app.remnants;

import com.welnomex.mobile.feature.inventory.data.StockBalance;

public final class ReceiptSubmitAction implements kotlin.jvm.functions.Function0 {
    public final int targetCase;
    public final kotlin.jvm.functions.Function2 callback;
    public final StockBalance balance;

    public ReceiptSubmitAction(kotlin.jvm.functions.Function2 callback, StockBalance balance, int targetCase) {
        super();
        this.targetCase = targetCase;
        this.callback = callback;
        this.balance = balance;
    }

    public Object invoke() {
        // targetCase 0 passes the balance as RECEIPT, and any other value, such as 1, passes it as
        // ADJUSTMENT. The callback's own result is dropped and kotlin.Unit.INSTANCE is returned.
        return switch (this.targetCase) {
            case 0 -> {
                var p1r = this.balance;
                var p2r = ReceiptKind.RECEIPT;
                this.callback.invoke(p1r, p2r);
                yield kotlin.Unit.INSTANCE;
            }
            default -> {
                var p1a = this.balance;
                var p2a = ReceiptKind.ADJUSTMENT;
                this.callback.invoke(p1a, p2a);
                yield kotlin.Unit.INSTANCE;
            }
        };
    }
}
