/*
 * Re-invokes OrderDetailComposablesKt.DeadlineBadge for a stored OverdueStatus, using the Composer
 * it receives. Both mode branches make the same call.
 */
package app.orders.ui;

import androidx.compose.runtime.Composer;

import app.transfer.OverdueStatus;

import app.flow.u_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SyncLambda implements Function2<Composer, Integer, Unit> {
    public final int mode;
    public final OverdueStatus owner;

    public SyncLambda(OverdueStatus overdueStatus, int i, int i2) {
        this.mode = i2;
        this.owner = overdueStatus;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer composer, Integer num) {
        switch (this.mode) {
            case 0:
                // Passes u_2.H(1), a fixed value that does not depend on num or on the
                // constructor's ints.
                OrderDetailComposablesKt.DeadlineBadge(this.owner, composer, u_2.H(1));
                break;
            default:
                OrderDetailComposablesKt.DeadlineBadge(this.owner, composer, u_2.H(1));
                break;
        }
        return Unit.INSTANCE;
    }
}
