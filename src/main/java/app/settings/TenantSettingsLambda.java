package app.settings;

import com.welnomex.mobile.feature.settings.data.TenantSettingsResponse;

public final class TenantSettingsLambda implements za.p_2 {
    public final int changedBits;
    public final int kind;
    public final TenantSettingsResponse response;

    public TenantSettingsLambda(TenantSettingsResponse tenantSettingsResponse, int changedBits, int kind) {
        this.kind = kind;
        this.response = tenantSettingsResponse;
        this.changedBits = changedBits;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        int kind = this.kind;
        b1.n_2 combinedComposer = (b1.n_2) composer;
        int changedFlags = ((Number) changed).intValue();
        // Only kind 0 renders TenantSettingsSection, and every other value renders
        // showWasteSettings. Both receive the captured mask with bit 0 set, not the incoming
        // changed value.
        switch (kind) {
            case 0:
                TenantSettingsScreens.TenantSettingsSection(response, combinedComposer, b1.u_2.H(changedBits | 1));
                return ka.z_2.a;
            default:
                TenantSettingsScreens.showWasteSettings(response, combinedComposer, b1.u_2.H(changedBits | 1));
                return ka.z_2.a;
        }
    }
}
