/*
 * Re-invokes AppUtils.DashboardRangeHeader with a stored IdleContent and callback, using the
 * Composer it receives. Mode 1 and every other mode make the same call, so mode does not change
 * the output.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;

import app.ui.AppUtils;

import app.flow.u_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToggleScreenLambda implements Function2<Composer, Integer, Unit> {
    public final Function0<Unit> callback;
    public final int flags;
    public final int mode;
    public final IdleContent state;

    /**
     * The first int becomes flags and the second becomes mode.
     */
    public ToggleScreenLambda(IdleContent idleContent, Function0<Unit> function0, int i, int i2) {
        this.mode = i2;
        this.state = idleContent;
        this.callback = function0;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer composer, Integer num) {
        switch (this.mode) {
            case 1:
                // flags is ORed with 1 before u_2.H, so flags 2 goes out as 3.
                AppUtils.DashboardRangeHeader(this.state, this.callback, composer, u_2.H(this.flags | 1));
                break;
            default:
                AppUtils.DashboardRangeHeader(this.state, this.callback, composer, u_2.H(this.flags | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
