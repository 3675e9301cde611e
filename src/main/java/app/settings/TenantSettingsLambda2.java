/*
 * Draws one part of the tenant settings screen in Compose from the UI state, the server response
 * and the view model. Kind 0 shows RateSettingsContent and any other kind shows CurrencySection,
 * both with the same three arguments. The incoming Integer is only unboxed, and changedFlags with
 * bit 0 set is passed instead.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.welnomex.mobile.feature.settings.data.TenantSettingsResponse;

public final class TenantSettingsLambda2 implements Function2 {
    public final int kind;
    public final TenantSettingsUiState state;
    public final TenantSettingsResponse response;
    public final TenantSettingsViewModel callbacks;
    /**
     * ORed with 1 before updateChangedFlags, so a stored 6 is sent as 7.
     */
    public final int changedFlags;

    public TenantSettingsLambda2(TenantSettingsUiState tenantUiStateHolder, TenantSettingsResponse tenantSettingsResponse, TenantSettingsViewModel tenantSettingsViewModel, int changedFlags, int kind) {
        this.kind = kind;
        this.state = tenantUiStateHolder;
        this.response = tenantSettingsResponse;
        this.callbacks = tenantSettingsViewModel;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int kind = this.kind;
        Composer composer = (Composer) object;
        ((Integer) object2).intValue();
        switch (kind) {
            case 0:
                TenantSettingsScreens.RateSettingsContent(this.state, this.response, this.callbacks, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
            default:
                TenantSettingsScreens.CurrencySection(this.state, this.response, this.callbacks, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
