package app.settings;

import app.company.CompanyField;
import java.util.LinkedHashMap;

/**
 * Restart lambda for parameterInput. Both kinds make the identical call with the captured state,
 * map, field and key.
 */
public final class MapLambda implements za.p_2 {
    public final int offset;
    public final int limit;
    public final int changedBits;
    public final String key;
    public final int kind;
    public final TenantSettingsUiState source;
    public final TenantSettingsViewModel handler;
    public final CompanyField cache;
    public final LinkedHashMap map;

    public MapLambda(TenantSettingsUiState tenantSettingsUiState, TenantSettingsViewModel tenantSettingsViewModel, LinkedHashMap mutableLinkedHashMap, CompanyField parameterField, String fieldKey, int offset, int changedBits, int limit, int kind) {
        this.kind = kind;
        this.source = tenantSettingsUiState;
        this.handler = tenantSettingsViewModel;
        this.map = mutableLinkedHashMap;
        this.cache = parameterField;
        this.key = fieldKey;
        this.offset = offset;
        this.changedBits = changedBits;
        this.limit = limit;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        int kind = this.kind;
        b1.n_2 combinedComposer = (b1.n_2) composer;
        int changedFlags = ((Number) changed).intValue();
        switch (kind) {
            case 0:
                // offset goes before the composer and limit goes after the flags. Both are int, so
                // swapping them would still compile.
                TenantSettingsScreens.parameterInput(source, handler, map, cache, key, offset, combinedComposer, b1.u_2.H(changedBits | 1), limit);
                return ka.z_2.a;
            default:
                TenantSettingsScreens.parameterInput(source, handler, map, cache, key, offset, combinedComposer, b1.u_2.H(changedBits | 1), limit);
                return ka.z_2.a;
        }
    }
}
