/*
 * Captures two strings, three ints and one callback so that a (composer, flags) call can redraw
 * one of three field widgets. Kind 0 draws a labeled text field, kind 1 a switch field, and every
 * other kind a wheel item. The two constructors lay out the ints differently, so which int serves
 * as the changed-flags value depends on kind.
 */
package app.actions;

import api.result.CustomerScreensKt;
import app.formula.ComposeUiHelpers;
import app.order.ui.CatalogScreens;

public final class ParamLambda implements za.p_2 {

    // Selects which composable call this instance performs.
    public final int kind;

    public final ka.e_2 action;

    public final int thirdNumber;

    public final int secondNumber;

    public final String firstText;

    public final String secondText;

    public final int firstNumber;

    /**
     * Fixes kind 2, the wheel-item case, whose action is a no-argument za.a_2 and whose
     * thirdNumber is sent as the changed flags.
     */
    public ParamLambda(String firstText, int firstNumber, String secondText, int secondNumber, za.a_2 action, int thirdNumber) {
        this.kind = 2;
        this.firstText = firstText;
        this.firstNumber = firstNumber;
        this.secondText = secondText;
        this.secondNumber = secondNumber;
        this.action = action;
        this.thirdNumber = thirdNumber;
    }

    /**
     * For kinds 0 and 1 the action must be a za.l_2, because invoke casts it that way;
     * secondNumber is then sent with bit 0 set as the flags, and thirdNumber is passed through
     * unchanged.
     */
    public ParamLambda(int firstNumber, int secondNumber, int thirdNumber, int kind, String firstText, String secondText, za.l_2 action) {
        this.kind = kind;
        this.firstText = firstText;
        this.secondText = secondText;
        this.firstNumber = firstNumber;
        this.action = action;
        this.secondNumber = secondNumber;
        this.thirdNumber = thirdNumber;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        switch (this.kind) {
            case 0: {
                b1.n_2 composer = (b1.n_2) composerObject;
                ((Integer) changed).intValue();
                // With secondNumber 6 the flags become H(7), and thirdNumber goes last exactly as
                // stored.
                CustomerScreensKt.LabeledTextField(this.firstText, this.secondText, this.firstNumber, (za.l_2) this.action, composer, b1.u_2.H(this.secondNumber | 1), this.thirdNumber);
                break;
            }
            case 1: {
                b1.n_2 composer = (b1.n_2) composerObject;
                ((Integer) changed).intValue();
                ComposeUiHelpers.SwitchField(this.firstText, this.secondText, this.firstNumber, (za.l_2) this.action, composer, b1.u_2.H(this.secondNumber | 1), this.thirdNumber);
                break;
            }
            default: {
                b1.n_2 composer = (b1.n_2) composerObject;
                ((Integer) changed).intValue();
                // Here the two strings are separated by firstNumber, and thirdNumber, not
                // secondNumber, carries the flags, so thirdNumber 0 becomes H(1).
                CatalogScreens.WheelItem(this.firstText, this.firstNumber, this.secondText, this.secondNumber, (za.a_2) this.action, composer, b1.u_2.H(this.thirdNumber | 1));
                break;
            }
        }
        return ka.z_2.a;
    }
}
