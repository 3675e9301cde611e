/*
 * No-argument callback that reads productType from the captured CategoryTile and passes it to
 * $onResult when it is non-null. Both kind branches behave identically.
 */
package app.calculation2;

import app.sliding.CuttingMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ResultCallbackAction implements Function0 {
    public final int $kind;
    public final CategoryTile $this_ui;
    public final Function1 $onResult;

    public ResultCallbackAction(CategoryTile thisUi, Function1 onResult, int kind) {
        this.$kind = kind;
        this.$this_ui = thisUi;
        this.$onResult = onResult;
    }

    @Override
    public final Object invoke() {
        switch (this.$kind) {
            case 0:
                // productType is read when the callback runs, not when it was built. When it is
                // null, $onResult is not invoked and Unit is still returned.
                CuttingMode cuttingMode = this.$this_ui.productType;
                if (cuttingMode != null) {
                    this.$onResult.invoke(cuttingMode);
                }
                return Unit.INSTANCE;
            default:
                CuttingMode cuttingMode2 = this.$this_ui.productType;
                if (cuttingMode2 != null) {
                    this.$onResult.invoke(cuttingMode2);
                }
                return Unit.INSTANCE;
        }
    }
}
