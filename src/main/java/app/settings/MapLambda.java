/*
 * Re-invokes parameterInput with the ui state, view model, map, field and key it captured, so
 * Compose can restart that call with the same arguments and the given composer.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.company.CompanyField;
import java.util.LinkedHashMap;

public final class MapLambda implements Function2 {
    public final int offset;
    public final int limit;
    /**
     * changedBits is the caller's changed mask; each invocation ors in 1 and passes the result
     * through updateChangedFlags, so changedBits 4 reaches parameterInput as
     * updateChangedFlags(5).
     */
    public final int changedBits;
    public final String key;
    public final int kind;
    public final TenantSettingsUiState source;
    public final TenantSettingsViewModel handler;
    public final CompanyField cache;
    public final LinkedHashMap map;

    /**
     * The argument order here differs from the order parameterInput takes its values (source,
     * handler, map, cache, key), so a new call site must follow this signature.
     */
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
        Composer combinedComposer = (Composer) composer;
        int changedFlags = ((Number) changed).intValue();
        // Kind 0 and every other value reach the same parameterInput call, so kind does not change
        // the result.
        switch (kind) {
            case 0:
                TenantSettingsScreens.parameterInput(source, handler, map, cache, key, combinedComposer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            default:
                TenantSettingsScreens.parameterInput(source, handler, map, cache, key, combinedComposer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
        }
    }
}
