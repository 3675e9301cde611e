package app.settings;

import com.welnomex.mobile.core.money.CurrencyMeta;
import com.welnomex.mobile.feature.settings.data.TenantSettingsResponse;

import java.util.List;

/**
 * One class serves many composable calls. mode picks the call and decides how the six untyped
 * slots are cast, so each slot must hold the type its mode expects or invoke throws
 * ClassCastException.
 */
public final class MultiStepAction implements za.p_2 {
    public final int mode;

    public final Object first;

    public final Object second;

    public final Object third;

    public final Object fourth;

    public final Object fifth;

    public final Object sixth;

    public final int flags;

    /**
     * Takes mode from the caller, while the constructors below fix it. sixth is declared ka.e_2,
     * but invoke casts it to za.a_2 (mode 0) or za.l_2 (modes 3, 5, 6), so the object passed must
     * be both.
     */
    public MultiStepAction(Object first, Object second, Object third, Object fourth, Object fifth, ka.e_2 sixth, int flags, int mode) {
        this.mode = mode;

        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.flags = flags;
    }

    /**
     * Fixes mode 1. third must be a Boolean, because invoke casts it to one.
     */
    public MultiStepAction(m1.d_2 first, Object second, Boolean third, Object fourth, Object fifth, Object sixth, int flags) {
        this.mode = 1;

        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.flags = flags;
    }

    /**
     * Fixes mode 2. The third and fourth arguments are stored in fifth and sixth, and the fifth
     * and sixth arguments in third and fourth. invoke reads them back as fifth, sixth, third,
     * fourth, so the callee gets them in constructor order.
     */
    public MultiStepAction(app.legal2.CompanyLegalUiState first, za.l_2 second, za.a_2 fifth, za.a_2 sixth, za.a_2 third, za.a_2 fourth, int flags) {
        this.mode = 2;

        this.first = first;
        this.second = second;
        this.fifth = fifth;
        this.sixth = sixth;
        this.third = third;
        this.fourth = fourth;
        this.flags = flags;
    }

    /**
     * Fixes mode 4. The fourth and fifth arguments are stored crosswise, and invoke reads them
     * back crosswise, so the callee sees constructor order. fourth must be a za.p_2.
     */
    public MultiStepAction(app.billing.ui.BillingUiState first, app.billing.ui.BillingViewModel second, app.billing.model.BillingBlocks third, za.a_2 fifth, za.p_2 fourth, za.a_2 sixth, int flags) {
        this.mode = 4;

        this.first = first;
        this.second = second;
        this.third = third;
        this.fifth = fifth;
        this.fourth = fourth;
        this.sixth = sixth;
        this.flags = flags;
    }

    /**
     * Fixes mode 7, which invoke serves in its default branch. The last argument goes to fourth,
     * and invoke passes it last.
     */
    public MultiStepAction(app.selrevio.SelreVioState first, app.selrevio.GearSheetInputs second, app.selrevio.SelreVioCallbacks third, za.a_2 fifth, za.a_2 sixth, za.l_2 fourth, int flags) {
        this.mode = 7;

        this.first = first;
        this.second = second;
        this.third = third;
        this.fifth = fifth;
        this.sixth = sixth;
        this.fourth = fourth;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // There is no case 7. Mode 7 and any value not listed fall to the default branch, which
        // casts every slot to colour-sheet types.
        switch (mode) {
            case 0: {
                Object first = this.first; 

                Object second = this.second;
                Object third = this.third;
                Object fourth = this.fourth;

                Object fifth = this.fifth;
                Object sixth = this.sixth;
                Object obj = p1;
                Integer obj2 = (Integer) p2;
                int combinedFlags = flags | 1;

                b1.n_2 composer = (b1.n_2) obj;
                obj2.intValue();

                int changedBits = b1.u_2.H(combinedFlags);

                TenantSettingsScreens.settingsContent((TenantSettingsUiState) first, (TenantSettingsResponse) second,
                        (TenantSettingsViewModel) third, (SettingsViewModel) fourth,
                        (za.a_2) fifth, (za.a_2) sixth, composer, changedBits);

                break;
            }
            case 1: {
                m1.d_2 composable = (m1.d_2) first;

                Boolean flag = (Boolean) third;

                Object second = this.second;
                Object fourth = this.fourth;
                Object fifth = this.fifth;
                Object sixth = this.sixth;
                // The getClass call below only forces p2 to be non-null.
                b1.n_2 composer = (b1.n_2) p1;
                ((Integer) p2).getClass();

                // Here the changed bit is set after the flags are updated
                int changedBits = b1.u_2.H(flags) | 1;

                composable.c(second, flag, fourth, fifth, sixth, composer, changedBits);
                break;
            }
            case 2: {
                app.legal2.CompanyLegalUiState state = (app.legal2.CompanyLegalUiState) first;

                Object second = this.second;
                za.a_2 fifthCallback = (za.a_2) this.fifth;
                za.a_2 sixthCallback = (za.a_2) this.sixth;
                za.a_2 thirdCallback = (za.a_2) this.third;
                za.a_2 fourthCallback = (za.a_2) this.fourth;
                b1.n_2 composer = (b1.n_2) p1;
                ((Integer) p2).intValue();

                // Same bits as modes 0 and 3–7, with bit 0 set inside the H call, unlike mode 1.
                app.shared.ComposeHelpers.DocumentsStateContent(state, (za.l_2) second, fifthCallback, sixthCallback,
                        thirdCallback, fourthCallback, composer, b1.u_2.H(flags | 1));

                break;
            }
            case 3: {
                Object first = this.first;

                Object second = this.second;
                Object third = this.third;
                Object fourth = this.fourth;
                Object fifth = this.fifth;
                Object sixth = this.sixth;
                Object obj = p1;
                Integer obj2 = (Integer) p2;
                int combinedFlags = flags | 1;

                b1.n_2 composer = (b1.n_2) obj;
                obj2.intValue();

                int changedBits = b1.u_2.H(combinedFlags);

                // first must be a List. Its element type is not checked by this cast.
                app.orders.ui.OrderDetailComposablesKt.RemnantArticleList((List) first, (e0.y_2) second,
                        (CurrencyMeta) third, (app.order.ActionGuard) fourth,
                        (app.layout.measure.SelectionHolder) fifth, (za.l_2) sixth, composer, changedBits);

                break;
            }
            case 4: {
                app.billing.ui.BillingUiState state = (app.billing.ui.BillingUiState) first;

                Object second = this.second;
                Object third = this.third;
                Object fifth = this.fifth;
                za.p_2 fourth = (za.p_2) this.fourth;
                za.a_2 sixth = (za.a_2) this.sixth;
                Object obj = p1;
                Integer obj2 = (Integer) p2;
                int combinedFlags = flags | 1;

                b1.n_2 composer = (b1.n_2) obj;
                obj2.getClass();

                int changedBits = b1.u_2.H(combinedFlags);

                app.formula.FormulaScreenKt.FormulaSettingsContent(state, (app.billing.ui.BillingViewModel) second,
                        (app.billing.model.BillingBlocks) third, (za.a_2) fifth, fourth, sixth, composer, changedBits);

                break;
            }
            case 5: {
                c0.b0_2 listStates = (c0.b0_2) first;

                Object second = this.second;
                Object third = this.third;
                Object fourth = this.fourth;
                Object fifth = this.fifth;
                Object sixth = this.sixth;
                b1.n_2 composer = (b1.n_2) p1;
                ((Integer) p2).intValue();

                // fifth must be a String or null here.
                app.calculation2.CalculationScreens.renderPartPanels(listStates, (app.calculation2.CalcWizardUiState) second,
                        (app.calculation2.CalculationWizardViewModel) third, (app.calculation2.MaterialsCatalog) fourth,
                        (String) fifth, (za.l_2) sixth, composer, b1.u_2.H(flags | 1));

                break;
            }
            case 6: {
                Object first = this.first;

                Object second = this.second;
                Object third = this.third;
                Object fourth = this.fourth;
                Object fifth = this.fifth;
                Object sixth = this.sixth;
                Object obj = p1;

                b1.n_2 composer = (b1.n_2) obj;
                ((Integer) p2).getClass();

                int changedBits = b1.u_2.H(flags | 1);

                // The first three slots all hold PassportChip values, so swapping them would still
                // pass every cast.
                app.calculation2.PassportSheetLayout.PassportSheetContent((app.calculation2.PassportChip) first,
                        (app.calculation2.PassportChip) second, (app.calculation2.PassportChip) third,
                        (za.l_2) fourth, (s1.p_2) fifth, (za.l_2) sixth, composer, changedBits);

                break;
            }
            default: {
                Object first = this.first;

                Object second = this.second;
                Object third = this.third;
                Object fifth = this.fifth;
                Object sixth = this.sixth;
                za.l_2 fourth = (za.l_2) this.fourth;
                Object obj = p1;
                Integer obj2 = (Integer) p2;
                int combinedFlags = flags | 1;

                b1.n_2 composer = (b1.n_2) obj;
                obj2.intValue();

                int changedBits = b1.u_2.H(combinedFlags);

                app.selrevio.ConfiguratorScreens.showStepContent((app.selrevio.SelreVioState) first,
                        (app.selrevio.GearSheetInputs) second, (app.selrevio.SelreVioCallbacks) third,
                        (za.a_2) fifth, (za.a_2) sixth, fourth, composer, changedBits);

                break;
            }
        }

        return ka.z_2.a;
    }
}
