/*
 * A Function2 that takes a Composer and an Integer and calls StateViews.StateView with the ten
 * captured values. It passes $changed with bit 1 set through u_2.H and passes $default unchanged.
 */
package app.order;

import androidx.compose.runtime.Composer;
import app.flow.u_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import m1.d_2;
import s1.p_2;

public final class ControlLambda implements Function2 {
    public final ApiClient $action;
    public final Function0 $dismiss;
    public final d_2 $modifier;
    public final p_2 $onDismiss;
    public final String $suggestions;
    public final String $trailing;
    public final Function0 $value;
    public final int $changed;
    public final boolean $visible;
    public final int $default;

    /**
     * Arguments are stored into fields whose names do not match their roles. invoke forwards them
     * to StateView in exactly this constructor order, so this parameter order and the call's
     * argument order must stay aligned.
     */
    public ControlLambda(ApiClient apiClient, String str, Function0 function0, p_2 modifier2, String str2, Function0 function02, boolean z, d_2 composableLambda, int i, int i2) {
        this.$action = apiClient;
        this.$trailing = str;
        this.$value = function0;
        this.$onDismiss = modifier2;
        this.$suggestions = str2;
        this.$dismiss = function02;
        this.$visible = z;
        this.$modifier = composableLambda;
        this.$changed = i;
        this.$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        StateViews.StateView(this.$action, this.$trailing, this.$value, this.$onDismiss, this.$suggestions, this.$dismiss, this.$visible, this.$modifier, composer, u_2.H(this.$changed | 1), this.$default);
        return Unit.INSTANCE;
    }
}
