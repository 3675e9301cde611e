/*
 * Re-invokes one of two composables with stored arguments when the composer restarts a group. The
 * constructor that was used fixes kind: 0 means renderCalcSet and 1 means CalculationsPanel. In
 * invoke, the untyped first, second and third fields are cast back to that constructor's parameter
 * types. The float slot, the a_2 slot and the flags are shared by both kinds.
 */
package app.ui.frame;

import app.flow.n_2;
import app.flow.u_2;

import c0.b0_2;

import ka.z_2;

import app.calculation2.CalcWizardUiState;
import app.calculation2.CalculationScreens;
import app.calculation2.CalculationWizardViewModel;

import z1.s_2;

import za.a_2;
import za.p_2;

/** Restart lambda shared by two composables; {@code kind} selects which one is re-invoked. */
public final class ComposableInvoker implements p_2 {
    /**
     * Only 0 or 1 is set by the constructors. Any other value would make invoke skip both calls
     * and just return z_2.a.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final float size;
    public final a_2 params;
    public final int flags;

    public ComposableInvoker(CalcSetUtils calcSet, float size, s1.p_2 modifier, s_2 cornerRadius, a_2 onClick, int flags) {
        this.kind = 0;
        this.first = calcSet;
        this.size = size;
        this.second = modifier;
        this.third = cornerRadius;
        this.params = onClick;
        this.flags = flags;
    }

    public ComposableInvoker(b0_2 listState, CalcWizardUiState state, CalculationWizardViewModel viewModel, float isRefreshing, a_2 onRefresh, int flags) {
        this.kind = 1;
        this.first = listState;
        this.second = state;
        this.third = viewModel;
        // The float slot carries isRefreshing here and is passed as the fourth argument of
        // CalculationsPanel.
        this.size = isRefreshing;
        this.params = onRefresh;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0: {
                CalcSetUtils calcSet = (CalcSetUtils) first;
                s1.p_2 modifier = (s1.p_2) second;
                s_2 cornerRadius = (s_2) third;
                n_2 composer2 = (n_2) composer;
                ((Integer) changed).intValue();
                // Sets bit 0 of the stored flags before they go through u_2.H. For example, stored
                // flags of 6 become 7.
                int flags2 = u_2.H(flags | 1);
                DoorSashRole.renderCalcSet(calcSet, size, modifier, cornerRadius, params, composer2, flags2);
                break;
            }
            case 1: {
                b0_2 listState = (b0_2) first;
                CalcWizardUiState state = (CalcWizardUiState) second;
                CalculationWizardViewModel viewModel = (CalculationWizardViewModel) third;
                n_2 composer2 = (n_2) composer;
                ((Integer) changed).intValue();
                int flags2 = u_2.H(flags | 1);
                CalculationScreens.CalculationsPanel(listState, state, viewModel, size, params, composer2, flags2);
                break;
            }
        }
        return z_2.a;
    }
}
