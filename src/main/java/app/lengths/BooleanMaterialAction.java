/*
 * Calls CatalogScreens.ProductionDocuments with a stored view model and boolean. It implements the
 * Kotlin Function2 interface directly and receives an androidx Compose Composer. It also returns
 * kotlin.Unit.INSTANCE.
 */
package app.lengths;

import androidx.compose.runtime.Composer;
import app.order.ui.CatalogScreens;

public final class BooleanMaterialAction implements kotlin.jvm.functions.Function2 {
    public final int $classId;
    public final OrderPrintViewModel $action;
    public final boolean $result;

    public BooleanMaterialAction(OrderPrintViewModel action, boolean result, int changed, int classId) {
        this.$classId = classId;
        this.$action = action;
        this.$result = result;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int classId = this.$classId;
        Composer $composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (classId) {
            case 0:
                {
                    // Compose's updateChangedFlags gets the fixed value 9 rather than a stored
                    // field, so every call passes the same flags.
                    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(9);
                    CatalogScreens.ProductionDocuments(this.$action, this.$result, $composer, changed);
                    break;
                }
            default:
                {
                    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(9);
                    CatalogScreens.ProductionDocuments(this.$action, this.$result, $composer, changed);
                    break;
                }
        }
        // Function2 must return an Object, so Unit.INSTANCE is returned after the call.
        return kotlin.Unit.INSTANCE;
    }
}
