/*
 * Restarts one of two composables that render a tenant settings response, chosen by kind.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.welnomex.mobile.feature.settings.data.TenantSettingsResponse;

public final class TenantSettingsLambda implements Function2 {
    public final int changedBits;
    public final int kind;
    /**
     * The response is passed unchanged to whichever callee kind selects.
     */
    public final TenantSettingsResponse response;

    /**
     * Kind is fixed at construction, so one instance always restarts the same composable.
     */
    public TenantSettingsLambda(TenantSettingsResponse tenantSettingsResponse, int changedBits, int kind) {
        this.kind = kind;
        this.response = tenantSettingsResponse;
        this.changedBits = changedBits;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        int kind = this.kind;
        Composer combinedComposer = (Composer) composer;
        int changedFlags = ((Number) changed).intValue();
        // Kind 0 draws TenantSettingsSection; any other value, not just 1, draws
        // showWasteSettings, both with updateChangedFlags(changedBits | 1).
        switch (kind) {
            case 0:
                TenantSettingsScreens.TenantSettingsSection(response, combinedComposer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            default:
                TenantSettingsScreens.showWasteSettings(response, combinedComposer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
        }
    }
}
