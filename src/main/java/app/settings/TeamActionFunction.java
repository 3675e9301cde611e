/*
 * Captures the arguments of one of four composable calls so that Compose can restart that call
 * with a new composer. Each constructor fixes kind and packs its arguments into the untyped fields
 * first, second, third and callback, whose types depend on kind. invoke casts those fields back
 * and calls LabeledValue, BadgedButton, OptionGroup or ShowControlTitle. The order of arguments
 * differs between each constructor and its call, so a new kind must keep its constructor and its
 * case in invoke in step.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.ui3.ActionButtonsKt;
import app.ui3.RelationKey;
import app.ui3.OptionListKt;
import androidx.compose.ui.Modifier;

import java.util.List;

public final class TeamActionFunction implements Function2 {
    public final int kind;
    /**
     * The types of first, second, third and callback depend on kind. A value stored under the
     * wrong kind shows up as a ClassCastException inside invoke.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final boolean enabled;
    public final Object callback;
    /**
     * mask is the caller's changed-flags value. index is passed unchanged as the last argument of
     * every call.
     */
    public final int mask;
    public final int index;

    /**
     * Kind 3: third is a RelationKey (the row's icon) and callback is a Function0.
     */
    public TeamActionFunction(String first, String second, RelationKey third, boolean enabled, Function0 callback, int mask, int index) {
        this.kind = 3;
        this.first = first;
        this.second = second;
        this.third = third;
        this.enabled = enabled;
        this.callback = callback;
        this.mask = mask;
        this.index = index;
    }

    /**
     * Kind 0: first, second and third are all Strings, and callback is the Modifier.
     */
    public TeamActionFunction(String first, String second, Modifier callback, String third, boolean enabled, int mask, int index) {
        this.kind = 0;
        this.first = first;
        this.second = second;
        this.callback = callback;
        this.third = third;
        this.enabled = enabled;
        this.mask = mask;
        this.index = index;
    }

    /**
     * Kind 1: second is a Function0, callback is the Modifier and third is an Integer, which may
     * be null. BadgedButton receives all of them.
     */
    public TeamActionFunction(String first, boolean enabled, Function0 second, Modifier callback, Integer third, int mask, int index) {
        this.kind = 1;
        this.first = first;
        this.enabled = enabled;
        this.second = second;
        this.callback = callback;
        this.third = third;
        this.mask = mask;
        this.index = index;
    }

    /**
     * Kind 2: first is a List, second stays an uncast Object, third is a Function1 and callback is
     * the Modifier.
     */
    public TeamActionFunction(List first, Object second, Function1 third, Modifier callback, boolean enabled, int mask, int index) {
        this.kind = 2;
        this.first = first;
        this.second = second;
        this.third = third;
        this.callback = callback;
        this.enabled = enabled;
        this.mask = mask;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Only the constructors set kind, to a value from 0 to 3. Kind 3 is handled by the default
        // branch.
        switch (this.kind) {
            case 0:
                {
                    String firstArg = (String) this.first;
                    String secondArg = (String) this.second;
                    Modifier callbackArg = (Modifier) this.callback;
                    String thirdArg = (String) this.third;
                    Composer comp = (Composer) composer;
                    ((Integer) changed).getClass();
                    // Bit 0 is forced on before conversion, so a stored mask of 6 becomes 7.
                    int maskValue = RecomposeScopeImplKt.updateChangedFlags(this.mask | 1);
                    // The Modifier stored in callback is passed third here, ahead of the String
                    // stored in third.
                    InviteMemberComponents.LabeledValue(firstArg, secondArg, callbackArg, thirdArg, this.enabled, comp, maskValue, this.index);
                    break;
                }
            case 1:
                {
                    String firstArg = (String) this.first;
                    Function0 secondArg = (Function0) this.second;
                    Modifier callbackArg = (Modifier) this.callback;
                    Integer thirdArg = (Integer) this.third;
                    Composer comp = (Composer) composer;
                    ((Integer) changed).getClass();
                    int maskValue = RecomposeScopeImplKt.updateChangedFlags(this.mask | 1);
                    // enabled is passed second here, between the String and the Function0.
                    ActionButtonsKt.BadgedButton(firstArg, this.enabled, secondArg, callbackArg, thirdArg, comp, maskValue, this.index);
                    break;
                }
            case 2:
                {
                    List firstArg = (List) this.first;
                    Function1 thirdArg = (Function1) this.third;
                    Modifier callbackArg = (Modifier) this.callback;
                    Composer comp = (Composer) composer;
                    ((Integer) changed).getClass();
                    int maskValue = RecomposeScopeImplKt.updateChangedFlags(this.mask | 1);
                    // second is handed over as a plain Object without a cast.
                    app.ui3.CalculationKitKt.OptionGroup(firstArg, this.second, thirdArg, callbackArg, this.enabled, comp, maskValue, this.index);
                    break;
                }
            default:
                {
                    String firstArg = (String) this.first;
                    String secondArg = (String) this.second;
                    RelationKey thirdArg = (RelationKey) this.third;
                    Function0 callbackArg = (Function0) this.callback;
                    Composer comp = (Composer) composer;
                    ((Integer) changed).getClass();
                    int maskValue = RecomposeScopeImplKt.updateChangedFlags(this.mask | 1);
                    // For this kind, callback holds the Function0 and is passed after enabled. The
                    // RelationKey from third is the third argument.
                    app.selrevio.QuantityControlsKtKt.ShowControlTitle(firstArg, secondArg, thirdArg, this.enabled, callbackArg, comp, maskValue, this.index);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
