package app.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import api.result.CustomerScreensKt;
import app.formula.ComposeUiHelpers;
import app.order.ui.CatalogScreens;

/**
 * Kinds 0 and 1 send secondNumber with its low bit set as the flags and thirdNumber as the last
 * argument. The default kind swaps these roles: secondNumber is a plain argument and thirdNumber
 * carries the flags.
 */
public final class ParamLambda implements Function2 {

    // Selects which composable call this instance performs.
    public final int kind;

    public final kotlin.Function action;

    public final int thirdNumber;

    public final int secondNumber;

    public final String firstText;

    public final String secondText;

    public final int firstNumber;

    public ParamLambda(String firstText, int firstNumber, String secondText, int secondNumber, Function0 action, int thirdNumber) {
        this.kind = 2;
        this.firstText = firstText;
        this.firstNumber = firstNumber;
        this.secondText = secondText;
        this.secondNumber = secondNumber;
        this.action = action;
        this.thirdNumber = thirdNumber;
    }

    /**
     * action is cast to Function1 for kinds 0 and 1 and to Function0 for any other kind. The kind passed
     * here must match the callback given, or invoke throws ClassCastException.
     */
    public ParamLambda(int firstNumber, int secondNumber, int thirdNumber, int kind, String firstText, String secondText, Function1 action) {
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
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                CustomerScreensKt.LabeledTextField(this.firstText, this.secondText, this.firstNumber, (Function1) this.action, composer, RecomposeScopeImplKt.updateChangedFlags(this.secondNumber | 1), this.thirdNumber);
                break;
            }
            case 1: {
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                ComposeUiHelpers.SwitchField(this.firstText, this.secondText, this.firstNumber, (Function1) this.action, composer, RecomposeScopeImplKt.updateChangedFlags(this.secondNumber | 1), this.thirdNumber);
                break;
            }
            default: {
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                CatalogScreens.WheelItem(this.firstText, this.firstNumber, this.secondText, this.secondNumber, (Function0) this.action, composer, RecomposeScopeImplKt.updateChangedFlags(this.thirdNumber | 1));
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
