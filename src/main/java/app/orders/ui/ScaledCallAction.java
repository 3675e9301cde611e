/*
 * Holds a float scale and a long alpha and replays one of two progress drawing calls when invoked
 * with a b1.n_2 as its first argument.
 */
package app.orders.ui;

// Generated adapter: содержит перенесённые объекты Compose-лямбд.
public final class ScaledCallAction implements za.p_2 {
    public final int kind;
    public final float scale;
    public final long alpha;

    /**
     * The two constructors differ only in parameter order: float first sets kind 1, which draws
     * OrderPaymentUiKt.drawProgressSegment; long first sets kind 0, which draws drawProgressBar.
     */
    public ScaledCallAction(float scale, long alpha, int changed) {
        this.kind = 1;
        this.scale = scale;
        this.alpha = alpha;
    }

    public ScaledCallAction(long alpha, float scale, int changed) {
        this.kind = 0;
        this.alpha = alpha;
        this.scale = scale;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int kind = this.kind;
        b1.n_2 composer = (b1.n_2) p0;
        switch (kind) {
            case 0:
                {
                    int flags = b1.u_2.H(1);
                    // flags comes from the constant 1 here and 7 in the other branch, and sits
                    // between scale and alpha in the call.
                    OrderDetailComposablesKt.drawProgressBar(scale, flags, alpha, composer);
                    break;
                }
            default:
                {
                    int flags = b1.u_2.H(7);
                    OrderPaymentUiKt.drawProgressSegment(scale, flags, alpha, composer);
                    break;
                }
        }
        return ka.z_2.a;
    }
}
