/*
 * A Function2 that takes a Composer and an Integer and re-invokes one of four composables with
 * four captured objects and two ints, chosen by $r8$classId. Id 0 calls ItemListKt.ItemList, 1
 * calls MainScreenKt.AuthForm, 2 calls ComponentsKt2.linkText, and any other id calls
 * PricingScreensKt.InfoRow. Each branch casts the four Object slots to the types its target takes.
 * Each forwards $changed with bit 1 set through u_2.H and passes $changed1 unchanged. The second
 * constructor fixes the id at 1.
 */
package app.order;

import java.util.List;

import androidx.compose.runtime.Composer;
import app.navigation3.MainScreenKt;
import app.pricing2.PricingScreensKt;
import app.ui3.ComponentsKt2;
import app.flow.u_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import m1.d_2;
import s1.p_2;
import z1.s_2;

public final class DispatchLambda implements Function2 {
    public final int $r8$classId;
    /**
     * The meaning of these generic slots depends on the id. A wrong type for the chosen id is not
     * caught at construction; it surfaces as a ClassCastException only when invoke runs.
     */
    public final Object $params;
    public final Object $params$1;
    public final Object $params$2;
    public final Object $params$3;
    public final int $changed;
    public final int $changed1;

    /**
     * General constructor: the four objects fill the slots in argument order, and the last int
     * selects the branch.
     */
    public DispatchLambda(Object obj, Object obj2, Object obj3, Object obj4, int i, int i2, int i3) {
        this.$r8$classId = i3;
        this.$params = obj;
        this.$params$1 = obj2;
        this.$params$2 = obj3;
        this.$params$3 = obj4;
        this.$changed = i;
        this.$changed1 = i2;
    }

    /**
     * The second String goes to $params$2 and the Function1 to $params$1. Case 1 reads them back
     * as $params, $params$2, $params$1, $params$3, so AuthForm receives the four values in this
     * constructor's order.
     */
    public DispatchLambda(String str, String str2, Function1 function1, Function0 function0, int i, int i2) {
        this.$r8$classId = 1;
        this.$params = str;
        this.$params$2 = str2;
        this.$params$1 = function1;
        this.$params$3 = function0;
        this.$changed = i;
        this.$changed1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                List list = (List) this.$params;
                Function1 function1 = (Function1) this.$params$1;
                p_2 modifier2 = (p_2) this.$params$2;
                d_2 composableLambda = (d_2) this.$params$3;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                ItemListKt.ItemList(list, function1, modifier2, composableLambda, composer, u_2.H(this.$changed | 1), this.$changed1);
                break;
            case 1:
                String str = (String) this.$params;
                String str2 = (String) this.$params$2;
                Function1 function12 = (Function1) this.$params$1;
                Function0 function0 = (Function0) this.$params$3;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                MainScreenKt.AuthForm(str, str2, function12, function0, composer2, u_2.H(this.$changed | 1), this.$changed1);
                break;
            case 2:
                String str3 = (String) this.$params;
                Function0 function02 = (Function0) this.$params$1;
                p_2 modifier22 = (p_2) this.$params$2;
                s_2 s_2Var = (s_2) this.$params$3;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                ComponentsKt2.linkText(str3, function02, modifier22, s_2Var, composer3, u_2.H(this.$changed | 1), this.$changed1);
                break;
            // Every id above 2, and any negative id, lands here, and all four slots must then hold
            // Strings.
            default:
                String str4 = (String) this.$params;
                String str5 = (String) this.$params$1;
                String str6 = (String) this.$params$2;
                String str7 = (String) this.$params$3;
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).getClass();
                PricingScreensKt.InfoRow(str4, str5, str6, str7, composer4, u_2.H(this.$changed | 1), this.$changed1);
                break;
        }
        return Unit.INSTANCE;
    }
}
