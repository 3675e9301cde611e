/*
 * A Function2 that takes a Composer and an Integer and renders a checked-state composable for the
 * captured boolean, chosen by $r8$classId. Id 0 calls CatalogEditScreen.CheckedContent, ids 1 and
 * 2 both call CustomerScreensKt.CheckedStateView, and any other id calls
 * OrderDetailComposablesKt.CheckedIndicator. Every branch passes u_2.H(1) as flags.
 */
package app.order;

import androidx.compose.runtime.Composer;
import api.result.CustomerScreensKt;
import app.chart.CatalogEditScreen;
import app.orders.ui.OrderDetailComposablesKt;
import app.flow.u_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModeLambda implements Function2 {
    public final boolean $checked;
    public final int $r8$classId;

    /**
     * Only the boolean and the id are kept in fields.
     */
    public ModeLambda(int i, boolean z, int i2) {
        this.$r8$classId = i2;
        this.$checked = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                CatalogEditScreen.CheckedContent(this.$checked, composer, u_2.H(1));
                break;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                CustomerScreensKt.CheckedStateView(this.$checked, composer2, u_2.H(1));
                break;
            // Ids 1 and 2 make the same call, so they render identically.
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                CustomerScreensKt.CheckedStateView(this.$checked, composer3, u_2.H(1));
                break;
            // Any id above 2, and any negative id, falls to CheckedIndicator.
            default:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).getClass();
                OrderDetailComposablesKt.CheckedIndicator(this.$checked, composer4, u_2.H(1));
                break;
        }
        return Unit.INSTANCE;
    }
}
