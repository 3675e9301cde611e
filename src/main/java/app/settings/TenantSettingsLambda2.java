package app.settings;

import com.welnomex.mobile.feature.settings.data.TenantSettingsResponse;

/**
 * Re-invokes a settings section with the captured state. Kind 0 draws the rate content, and any
 * other kind draws the currency section.
 */
public final class TenantSettingsLambda2 implements za.p_2 {
    public final int kind;
    public final TenantUiStateHolder state;
    public final TenantSettingsResponse response;
    public final TenantSettingsViewModel callbacks;
    public final int changedFlags;

    public TenantSettingsLambda2(TenantUiStateHolder tenantUiStateHolder, TenantSettingsResponse tenantSettingsResponse, TenantSettingsViewModel tenantSettingsViewModel, int changedFlags, int kind) {
        this.kind = kind;
        this.state = tenantUiStateHolder;
        this.response = tenantSettingsResponse;
        this.callbacks = tenantSettingsViewModel;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int kind = this.kind;
        b1.n_2 composer = (b1.n_2) object;
        ((Integer) object2).intValue();
        switch (kind) {
            case 0:
                // changedFlags | 1 always sets the low bit. For example, 4 becomes 5 and 5 stays
                // 5.
                TenantSettingsScreens.RateSettingsContent(this.state, this.response, this.callbacks, composer, b1.u_2.H(this.changedFlags | 1));
                break;
            default:
                TenantSettingsScreens.CurrencySection(this.state, this.response, this.callbacks, composer, b1.u_2.H(this.changedFlags | 1));
                break;
        }
        return ka.z_2.a;
    }
}
