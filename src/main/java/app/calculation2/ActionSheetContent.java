/*
 * Two-argument callback whose $kind selects one of two bodies. Kind 0 builds a row node. Inside it
 * goes a step card whose content is a new kind-1 instance of this same class, then the constructor
 * panel. Kind 1 renders the step content. Both bodies read CalcWizardUiState from $selectedState
 * at invocation time, so they show the value held when the callback runs, not when it was built.
 */
package app.calculation2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActionSheetContent implements Function2 {
    public final int $kind;
    public final CalculationWizardViewModel $this_ui;
    public final Function1 $onSelect;
    /**
     * Read through getValue() and cast to CalcWizardUiState in both bodies, so the cast fails if
     * it holds any other type.
     */
    public final b1.f1_2 $selectedState;

    public ActionSheetContent(CalculationWizardViewModel thisUi, Function1 onSelect, b1.f1_2 selectedState, int kind) {
        this.$kind = kind;
        this.$this_ui = thisUi;
        this.$onSelect = onSelect;
        this.$selectedState = selectedState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$kind) {
            case 0: {
                b1.n_2 composer = (b1.n_2) obj;
                int changed = ((Integer) obj2).intValue();
                b1.m0_2 composerImpl = (b1.m0_2) composer;
                // Both arguments come from the changed flags. With changed = 2, changed & 1 is 0
                // and (2 & 3) != 2 is false. With changed = 3, the first is 1 and the second is
                // true. When Q returns false the body is skipped and T is called instead.
                if (composerImpl.Q(changed & 1, (changed & 3) != 2)) {
                    c0.a0_2 rememberRowMeasurePolicy = c0.z_2.a(c0.j_2.c, s1.c_2.u, composer, 0);
                    int hashCode = Long.hashCode(composerImpl.T);
                    b1.v1_2 compositionContext = composerImpl.m();
                    s1.p_2 materializeModifier = s1.a_2.c(composer, s1.m_2.b);
                    s2.g_2.h.getClass();
                    s2.e_2 composeNodeFactory = s2.f_2.b;
                    composerImpl.c0();
                    // S chooses between l with the node factory and m0. In both cases the F, w, B
                    // and F calls that follow run against the same composer before the card and
                    // panel.
                    if (composerImpl.S) {
                        composerImpl.l(composeNodeFactory);
                    } else {
                        composerImpl.m0();
                    }
                    b1.u_2.F(composer, rememberRowMeasurePolicy, s2.f_2.f);
                    b1.u_2.F(composer, compositionContext, s2.f_2.e);
                    b1.u_2.w(composer, hashCode, s2.f_2.g);
                    b1.u_2.B(composer, s2.f_2.h);
                    b1.u_2.F(composer, materializeModifier, s2.f_2.d);
                    // The card's content is a kind-1 ActionSheetContent built from the same three
                    // captured values, so its content runs the default branch below.
                    WizardComposables.stepCard(m1.i_2.d(-1633117792, new ActionSheetContent(this.$this_ui, this.$onSelect, this.$selectedState, 1), composer), composer, 6);
                    CalculationScreens.renderConstructorPanel((CalcWizardUiState) this.$selectedState.getValue(), composer, CalcWizardUiState.$stable);
                    // Pairs with the c0() call above; the step card and constructor panel are the
                    // only calls placed between the two.
                    composerImpl.q(true);
                } else {
                    composerImpl.T();
                }
                return Unit.INSTANCE;
            }
            default: {
                b1.n_2 composer2 = (b1.n_2) obj;
                int changed2 = ((Integer) obj2).intValue();
                b1.m0_2 composerImpl2 = (b1.m0_2) composer2;
                if (composerImpl2.Q(changed2 & 1, (changed2 & 3) != 2)) {
                    CalcWizardUiState value = (CalcWizardUiState) this.$selectedState.getValue();
                    // Unlike the kind-0 body, which passes CalcWizardUiState.$stable alone, this
                    // call ORs bit 64 into it.
                    CalculationScreens.renderStepContent(value, this.$this_ui, this.$onSelect, composer2, CalcWizardUiState.$stable | 64);
                } else {
                    composerImpl2.T();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
