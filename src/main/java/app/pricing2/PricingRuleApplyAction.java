/*
 * Re-invokes a pricing rule composable with the captured rule, UI state and view model. Index 0
 * and 1 draw a rule card, and any other index draws the rule editor. The stored changed flags pass
 * through Updater.updateChangedFlags with bit 0 set on every call.
 */
package app.pricing2;

import app.flow.Composer;
import app.flow.Updater;
import com.welnomex.mobile.feature.pricing.data.PricingRule;
import ka.Unit;
import za.Function2;

/** Recomposes a rule card or the rule editor. */
public final class PricingRuleApplyAction implements Function2 {
    public final int changed;
    public final int index;
    public final PricingRule $rule;
    /**
     * UI state passed as the second argument of each composable.
     */
    public final PricingRulesUiState ruleBinder;
    /**
     * View model passed as the third argument of each composable.
     */
    public final PricingRulesViewModel ruleState;

    /**
     * Argument order is rule, UI state, view model, flags, index.
     */
    public PricingRuleApplyAction(PricingRule pricingRule, PricingRulesUiState pricingRulesUiState, PricingRulesViewModel pricingRulesViewModel, int i, int i2) {
        this.index = i2;
        this.$rule = pricingRule;
        this.ruleBinder = pricingRulesUiState;
        this.ruleState = pricingRulesViewModel;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int index = this.index;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (index) {
            case 0:
                int updateChangedFlags = Updater.updateChangedFlags(this.changed | 1);
                PricingRule pricingRule = this.$rule;
                PricingRulesUiState pricingRulesUiState = this.ruleBinder;
                PricingRulesViewModel pricingRulesViewModel = this.ruleState;
                PricingScreensKt.RuleCard(pricingRule, pricingRulesUiState, pricingRulesViewModel, composer, updateChangedFlags);
                break;
            // Identical to case 0, so a card is drawn for both 0 and 1.
            case 1:
                int updateChangedFlags2 = Updater.updateChangedFlags(this.changed | 1);
                PricingRule pricingRule2 = this.$rule;
                PricingRulesUiState pricingRulesUiState2 = this.ruleBinder;
                PricingRulesViewModel pricingRulesViewModel2 = this.ruleState;
                PricingScreensKt.RuleCard(pricingRule2, pricingRulesUiState2, pricingRulesViewModel2, composer, updateChangedFlags2);
                break;
            // Only indices outside 0–1 open the editor.
            default:
                int updateChangedFlags3 = Updater.updateChangedFlags(this.changed | 1);
                PricingRule pricingRule3 = this.$rule;
                PricingRulesUiState pricingRulesUiState3 = this.ruleBinder;
                PricingRulesViewModel pricingRulesViewModel3 = this.ruleState;
                PricingScreensKt.RuleEditor(pricingRule3, pricingRulesUiState3, pricingRulesViewModel3, composer, updateChangedFlags3);
                break;
        }
        return Unit.INSTANCE;
    }
}
