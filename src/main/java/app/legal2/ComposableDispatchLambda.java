/*
 * Packs the arguments for one of five composable calls into an object that is run later with a
 * composer and a flags value. The constructor fixes kind, and invoke switches on it to pick the
 * target. It casts payload and extra to the types that target expects and passes flag and
 * defaultMask through unchanged. Only changed gets a bit set first. The fields are final, so one
 * instance always repeats the same call.
 */
package app.legal2;

import app.orders.ui.OrderDetailComposablesKt;
import app.orders.ui.PaymentAmount;
import app.orders.ui.PaymentScreens;

import app.pelvabex.ui.PelvaBexScreens;

import app.shared.ComposeHelpers;

import app.transfer.DeadlineScale;

import app.ui3.ComponentsKt;

public final class ComposableDispatchLambda implements za.p_2 {
    /**
     * Selects the branch of invoke. Values 0 to 3 pick a named target, and any other value,
     * negative included, falls to the default branch.
     */
    public final int kind;
    public final Object payload;
    public final Object extra;
    public final boolean flag;
    public final int changed;
    public final int defaultMask;

    /**
     * Fixes kind to 0, so the message and action are later routed to ComposeHelpers.InfoMessage.
     */
    public ComposableDispatchLambda(String message, boolean flag, za.a_2 action, int changed, int defaultMask) {
        this.kind = 0;
        this.payload = message;
        this.flag = flag;
        this.extra = action;
        this.changed = changed;
        this.defaultMask = defaultMask;
    }

    /**
     * General form. payload and extra must match the casts of the branch that kind selects, or
     * invoke throws ClassCastException; for example, kind 3 needs a String and an s1.p_2.
     */
    public ComposableDispatchLambda(
            Object payload,
            Object extra,
            boolean flag,
            int changed,
            int defaultMask,
            int kind
    ) {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
        this.flag = flag;
        this.changed = changed;
        this.defaultMask = defaultMask;
    }

    @Override
    public final Object invoke(Object composerValue, Object flagsValue) {
        switch (this.kind) {
            case 0: {
                String message = (String) this.payload;
                za.a_2 action = (za.a_2) this.extra;
                b1.n_2 composer = (b1.n_2) composerValue;
                ((Integer) flagsValue).getClass();
                // flagsValue above is only checked to be a non-null Integer and is then ignored.
                // The flags passed on come from changed with its lowest bit set; for example,
                // changed 4 becomes 5 before b1.u_2.H.
                int nextFlags = b1.u_2.H(this.changed | 1);
                ComposeHelpers.InfoMessage(message, this.flag, action, composer, nextFlags, this.defaultMask);
                break;
            }
            case 1: {
                DeadlineScale payload = (DeadlineScale) this.payload;
                s1.p_2 modifier = (s1.p_2) this.extra;
                b1.n_2 composer = (b1.n_2) composerValue;
                ((Integer) flagsValue).getClass();
                int nextFlags = b1.u_2.H(this.changed | 1);
                OrderDetailComposablesKt.OverdueIndicator(payload, modifier, this.flag, composer, nextFlags, this.defaultMask);
                break;
            }
            case 2: {
                String label = (String) this.payload;
                PaymentAmount amount = (PaymentAmount) this.extra;
                b1.n_2 composer = (b1.n_2) composerValue;
                ((Integer) flagsValue).getClass();
                int nextFlags = b1.u_2.H(this.changed | 1);
                PaymentScreens.showLabeledValue(label, amount, this.flag, composer, nextFlags, this.defaultMask);
                break;
            }
            case 3: {
                String title = (String) this.payload;
                s1.p_2 modifier = (s1.p_2) this.extra;
                b1.n_2 composer = (b1.n_2) composerValue;
                ((Integer) flagsValue).getClass();
                int nextFlags = b1.u_2.H(this.changed | 1);
                ComponentsKt.SectionHeader(title, modifier, this.flag, composer, nextFlags, this.defaultMask);
                break;
            }
            default: {
                String header = (String) this.payload;
                String body = (String) this.extra;
                b1.n_2 composer = (b1.n_2) composerValue;
                ((Integer) flagsValue).getClass();
                int nextFlags = b1.u_2.H(this.changed | 1);
                PelvaBexScreens.LabeledValueRow(header, body, this.flag, composer, nextFlags, this.defaultMask);
                break;
            }
        }
        // Every branch breaks to here and returns the same ka.z_2.a value.
        return ka.z_2.a;
    }
}
