package app.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;
import app.catalog.CatalogRow;

public final class ScreenUpdateAction implements Function2 {
    public final int caseIndex;
    public final Modifier callback;
    public final CatalogRow viewModel;

    /**
     * The flags argument is not kept. Both branches of invoke pass 1 as the last argument instead.
     */
    public ScreenUpdateAction(CatalogRow catalogRow, Modifier modifier, int flags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = catalogRow;
        this.callback = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be an Integer. Null or another type throws, and its value is
        // never read.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Both branches make the same call, so caseIndex does not change what is drawn.
        switch (caseIndex) {
            case 0:
                CatalogComposablesKt.ItemLabels(viewModel, callback, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            default:
                CatalogComposablesKt.ItemLabels(viewModel, callback, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
        }
        return Unit.INSTANCE;
    }
}
