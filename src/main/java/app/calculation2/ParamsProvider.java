/*
 * No-argument factory that returns a Koin parameters holder built from
 * CalculationScreens.toSummaryModel of the captured state. Every $kind value, 0 through 3 and any
 * other, takes the same path.
 */
package app.calculation2;

import kotlin.jvm.functions.Function0;
import org.koin.core.parameter.ParametersHolderKt;

public final class ParamsProvider implements Function0 {
    public final int $kind;
    /**
     * Fixed at construction, so each invoke builds the summary model again from this same state
     * object.
     */
    public final CalcWizardUiState $state;

    public ParamsProvider(CalcWizardUiState state, int kind) {
        this.$kind = kind;
        this.$state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.$kind) {
            case 0:
                return ParametersHolderKt.parametersOf(CalculationScreens.toSummaryModel(this.$state));
            case 1:
                return ParametersHolderKt.parametersOf(CalculationScreens.toSummaryModel(this.$state));
            case 2:
                return ParametersHolderKt.parametersOf(CalculationScreens.toSummaryModel(this.$state));
            case 3:
                return ParametersHolderKt.parametersOf(CalculationScreens.toSummaryModel(this.$state));
            default:
                return ParametersHolderKt.parametersOf(CalculationScreens.toSummaryModel(this.$state));
        }
    }
}
