package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.ui3.ActionButtonsKt;
import components.InternalInfo;
import app.ui3.OptionListKt;
import app.selrevio.QuantityControlsKt;
import modifier.Modifier2;

import java.util.List;

/**
 * One Function2 standing in for four different composable calls. The constructor that ran fixes
 * kind, and kind picks the call in invoke.
 */
/* TeamActionFunction's kind 3 (a labelled action button over components.InternalInfo, which no file declares), moved out unchanged with its constructor so the rest builds; tools/left-out.txt says why */
final class TeamActionFunctionRest implements Function2 {
    /**
     * 0 is LabeledValue, 1 BadgedButton, 2 OptionGroup and 3 labeledActionButton. Any value
     * outside 0 to 2 takes the labeledActionButton branch.
     */
    public final int kind;
    /**
     * first, second, third and callback hold different types per kind. invoke casts them back, so
     * each constructor must store exactly what its branch casts to.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final boolean enabled;
    public final Object callback;
    public final int mask;
    public final int index;

    /**
     * Kind 3: third is an InternalInfo and callback is a Function0.
     */
    TeamActionFunctionRest(String first, String second, InternalInfo third, boolean enabled, Function0 callback, int mask, int index) {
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
     * Kind 0: first, second and third are all Strings, and callback is the Modifier2.
     */
    TeamActionFunctionRest(String first, String second, Modifier2 callback, String third, boolean enabled, int mask, int index) {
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
     * Kind 1: second holds the Function0 and third the Integer.
     */
    TeamActionFunctionRest(String first, boolean enabled, Function0 second, Modifier2 callback, Integer third, int mask, int index) {
        this.kind = 1;
        this.first = first;
        this.enabled = enabled;
        this.second = second;
        this.callback = callback;
        this.third = third;
        this.mask = mask;
        this.index = index;
    }


    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            default:
                {
                    String firstArg = (String) this.first;
                    String secondArg = (String) this.second;
                    InternalInfo thirdArg = (InternalInfo) this.third;
                    Function0 callbackArg = (Function0) this.callback;
                    Composer comp = (Composer) composer;
                    ((Integer) changed).getClass();
                    int maskValue = RecomposeScopeImplKt.updateChangedFlags(this.mask | 1);
                    QuantityControlsKt.labeledActionButton(firstArg, secondArg, thirdArg, this.enabled, callbackArg, comp, maskValue, this.index);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
