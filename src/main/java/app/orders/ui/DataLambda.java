/*
 * Re-invokes one of two OrderDetailComposablesKt composables with a stored DeadlineScale, string
 * key and p_2 value, passing the Composer it receives. Mode 0 calls renderTermSection and any
 * other mode calls showStatus.
 */
package app.orders.ui;

import androidx.compose.runtime.Composer;

import app.transfer.DeadlineScale;

import app.flow.u_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import s1.p_2;

public final class DataLambda implements Function2<Composer, Integer, Unit> {
    public final String key;
    public final int mode;
    public final p_2 mapper;
    public final DeadlineScale source;

    public DataLambda(DeadlineScale deadlineScale, String str, p_2 modifier2, int i, int i2) {
        this.mode = i2;
        this.source = deadlineScale;
        this.key = str;
        this.mapper = modifier2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer composer, Integer num) {
        switch (this.mode) {
            case 0:
                // Both branches pass u_2.H(393), a fixed value that does not depend on the
                // incoming num.
                OrderDetailComposablesKt.renderTermSection(this.source, this.key, this.mapper, composer, u_2.H(393));
                break;
            default:
                OrderDetailComposablesKt.showStatus(this.source, this.key, this.mapper, composer, u_2.H(393));
                break;
        }
        return Unit.INSTANCE;
    }
}
