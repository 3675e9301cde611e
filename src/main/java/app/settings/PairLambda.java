/*
 * Restarts one of six tenant settings composables from the ui state and view model it captured,
 * with kind picking the composable and several kinds sharing one. Each branch passes
 * updateChangedFlags(changedBits | 1) as the changed mask and returns Unit.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PairLambda implements Function2 {
    /**
     * changedBits holds the caller's changed mask; or-ing in 1 sets its lowest bit, the bit
     * Compose reads as a forced call, before updateChangedFlags adjusts it.
     */
    public final int changedBits;
    public final int kind;
    public final TenantSettingsUiState source;
    public final TenantSettingsViewModel handler;

    /**
     * Nothing is checked here, so a kind that picks the wrong composable only shows when Compose
     * invokes the lambda.
     */
    public PairLambda(TenantSettingsUiState tenantSettingsUiState, TenantSettingsViewModel tenantSettingsViewModel, int changedBits, int kind) {
        this.kind = kind;
        this.source = tenantSettingsUiState;
        this.handler = tenantSettingsViewModel;
        this.changedBits = changedBits;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        int kind = this.kind;
        Composer combinedComposer = (Composer) composer;
        int changedFlags = ((Number) changed).intValue();
        // Kinds map in runs: 0 and 1 to RateSaveControls, 2 to 4 to RateSuggestionCard, 5 and 6 to
        // saveSettingsBar, 7 and 8 to RateInputFields, 9 and 10 to showMinRemnantField.
        switch (kind) {
            case 0:
                TenantSettingsScreens.RateSaveControls(source, handler, combinedComposer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            case 1:
                TenantSettingsScreens.RateSaveControls(source, handler, combinedComposer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            case 2:
                TenantSettingsScreens.RateSuggestionCard(source, handler, combinedComposer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            case 3:
                TenantSettingsScreens.RateSuggestionCard(source, handler, combinedComposer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            case 4:
                TenantSettingsScreens.RateSuggestionCard(source, handler, combinedComposer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            case 5:
                TenantSettingsScreens.saveSettingsBar(source, handler, combinedComposer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            case 6:
                TenantSettingsScreens.saveSettingsBar(source, handler, combinedComposer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            case 7:
                TenantSettingsScreens.RateInputFields(source, handler, combinedComposer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            case 8:
                TenantSettingsScreens.RateInputFields(source, handler, combinedComposer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            case 9:
                TenantSettingsScreens.showMinRemnantField(source, handler, combinedComposer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            case 10:
                TenantSettingsScreens.showMinRemnantField(source, handler, combinedComposer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            // Any other kind, such as 11 or -1, draws StockSection, so a new composable needs its
            // own case above this one or it will render the stock section instead.
            default:
                TenantSettingsScreens.StockSection(source, handler, combinedComposer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
        }
    }
}
