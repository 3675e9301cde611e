/*
 * Re-invokes one of several text or header composables with a captured name and Modifier, the
 * index choosing which one runs. The Integer argument is unboxed and ignored, and each case passes
 * fixed flags of its own instead of the caller's.
 */
package app.notifications.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;
import app.calculation2.CalculationScreens;
import app.selrevio.QuantityControlsKtKt;
import app.ui3.Dialogs;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RouteLambda implements Function2 {
    public final String name;
    public final Modifier block;
    public final int index;

    public RouteLambda(String name, Modifier block, int flags, int index) {
        this.index = index;
        this.name = name;
        this.block = block;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.index) {
            case 0:
                // 49 is 48 plus 1, setting bits 1, 16 and 32 before updateChangedFlags; cases 0
                // and 1 make the same RichText call, so either index gives the same output.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(49);
                RichTextRenderer.RichText(this.name, this.block, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(49);
                RichTextRenderer.RichText(this.name, this.block, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                // Cases 2 to 4 pass 1, only the lowest bit, plus a trailing 0 as the final
                // argument.
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(1);
                Dialogs.SectionHeader(this.name, this.block, composer, updateChangedFlags3, 0);
                return Unit.INSTANCE;
            case 3:
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(1);
                Dialogs.SelectedValueLabel(this.name, this.block, composer, updateChangedFlags4, 0);
                return Unit.INSTANCE;
            case 4:
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(1);
                CalculationScreens.INSTANCE.renderTitledBlock(this.name, this.block, composer, updateChangedFlags5, 0);
                return Unit.INSTANCE;
            default:
                // Every index above 4 ends here; 7 sets bits 1, 2 and 4.
                int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(7);
                QuantityControlsKtKt.SectionHeader(this.name, this.block, composer, updateChangedFlags6, 0);
                return Unit.INSTANCE;
        }
    }
}
