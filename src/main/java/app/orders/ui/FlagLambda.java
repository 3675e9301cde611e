/*
 * Re-runs OrderDetailComposablesKt.ServicesSection with a stored boolean, ServicesSectionState,
 * ServicesHandlers and int, using the Composer handed to invoke. All three mode branches make the
 * identical call, so mode has no effect on the output.
 */
package app.orders.ui;

import androidx.compose.runtime.Composer;

import app.flow.u_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FlagLambda implements Function2<Composer, Integer, Unit> {
    public final boolean flag;
    public final int index;
    public final int mode;
    public final ServicesSectionState state;
    public final ServicesHandlers owner;

    /**
     * i2 becomes mode and i becomes index, so the parameter order differs from the field order.
     */
    public FlagLambda(boolean z, ServicesSectionState servicesSectionState, ServicesHandlers servicesHandlers, int i, int i2) {
        this.mode = i2;
        this.flag = z;
        this.state = servicesSectionState;
        this.owner = servicesHandlers;
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer composer, Integer num) {
        switch (this.mode) {
            case 0:
                // index is ORed with 1 before u_2.H, so the lowest bit is always set. For example,
                // index 6 is passed as 7 and index 7 stays 7.
                OrderDetailComposablesKt.ServicesSection(this.flag, this.state, this.owner, composer, u_2.H(this.index | 1));
                break;
            case 1:
                OrderDetailComposablesKt.ServicesSection(this.flag, this.state, this.owner, composer, u_2.H(this.index | 1));
                break;
            default:
                OrderDetailComposablesKt.ServicesSection(this.flag, this.state, this.owner, composer, u_2.H(this.index | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
