/*
 * Replays one of three composable calls with stored arguments and the Composer handed to invoke.
 * Each constructor fixes mode and fills the shared Object fields in its own layout: mode 0 for
 * OrderDetailComposablesKt.ServiceEditor, mode 1 for ComponentsKt2.tonalButton and mode 2 for
 * ComponentsKt.LabeledCard. invoke casts the fields back according to mode, so what a field holds
 * depends on which constructor built the object.
 */
package app.orders.ui;

import androidx.compose.runtime.Composer;

import app.ui3.ComponentsKt;
import app.ui3.ComponentsKt2;

import app.flow.u_2;

import com.welnomex.mobile.core.money.CurrencyMeta;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import m1.d_2;

import s1.p_2;

public final class SubmitLambda implements Function2<Composer, Integer, Unit> {
    public final int count;
    public final boolean flag;
    public final int index;
    /**
     * Holds the CurrencyMeta in mode 0 and the Function0 click handler in modes 1 and 2.
     */
    public final Object callback;
    /**
     * Holds the ServicesHandlers in mode 0, a p_2 in mode 1 and a d_2 in mode 2.
     */
    public final Object target;
    public final int mode;
    /**
     * Holds the OrderServiceDraft in mode 0, a String in mode 1 and a p_2 in mode 2.
     */
    public final Object text;

    public SubmitLambda(OrderServiceDraft orderServiceDraft, int i, CurrencyMeta currencyMeta, boolean z, ServicesHandlers servicesHandlers, int i2) {
        this.mode = 0;
        this.text = orderServiceDraft;
        this.index = i;
        this.callback = currencyMeta;
        this.flag = z;
        this.target = servicesHandlers;
        this.count = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer composer, Integer num) {
        switch (this.mode) {
            case 0:
                // In mode 0, count is the value that gets its low bit set and index is passed as
                // the draft's position argument. In modes 1 and 2 the roles swap: index is ORed
                // with 1 and count is passed unchanged.
                OrderDetailComposablesKt.ServiceEditor((OrderServiceDraft) this.text, this.index, (CurrencyMeta) this.callback, this.flag, (ServicesHandlers) this.target, composer, u_2.H(this.count | 1));
                break;
            case 1:
                ComponentsKt2.tonalButton((String) this.text, (Function0) this.callback, (p_2) this.target, this.flag, composer, u_2.H(this.index | 1), this.count);
                break;
            default:
                // LabeledCard takes the two ints and the Composer first, then the d_2, the p_2,
                // the Function0 and the flag.
                ComponentsKt.LabeledCard(u_2.H(this.index | 1), this.count, composer, (d_2) this.target, (p_2) this.text, (Function0) this.callback, this.flag);
                break;
        }
        return Unit.INSTANCE;
    }

    public SubmitLambda(int i, int i2, d_2 composableLambda, p_2 modifier2, Function0<Unit> function0, boolean z) {
        this.mode = 2;
        this.text = modifier2;
        this.callback = function0;
        this.flag = z;
        this.target = composableLambda;
        this.index = i;
        this.count = i2;
    }

    public SubmitLambda(int i, int i2, String str, p_2 modifier2, Function0<Unit> function0, boolean z) {
        this.mode = 1;
        this.index = i;
        this.count = i2;
        this.text = str;
        this.target = modifier2;
        this.callback = function0;
        this.flag = z;
    }
}
