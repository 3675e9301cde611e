/*
 * Draws a toggle-style control in Compose from an enabled flag and a click callback. kind chooses
 * among ToggleExtraRoles, ToggleNotesButton and showPayerToggle. The constructor drops its changed
 * argument, so each branch uses a fixed flag word and ignores the incoming Integer after unboxing
 * it.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.orders.ui.OrderDetailComposablesKt;

public final class ToggleLambda implements Function2 {
    public final int kind;
    public final boolean enabled;
    public final Function0 callback;

    /**
     * changed is accepted but not stored.
     */
    public ToggleLambda(boolean enabled, Function0 callback, int changed, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int kind = this.kind;
        Composer composer = (Composer) object;
        ((Integer) object2).intValue();
        switch (kind) {
            case 0:
                TenantSettingsScreens.ToggleExtraRoles(this.enabled, this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 1:
                app.sketch.NotesKtKt.ToggleNotesButton(this.enabled, this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            default:
                // The default branch, reached for kind 2 and any value other than 0 and 1, passes
                // 7 where the other two pass 1.
                OrderDetailComposablesKt.showPayerToggle(this.enabled, this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                break;
        }
        return Unit.INSTANCE;
    }
}
