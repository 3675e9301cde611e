/*
 * Callback that draws ToggleRow with two captured booleans, enabled and visible. It passes flags
 * with bit 0 set through H.
 */
package app.pelvabex.ui;

public final class ToggleAction implements za.p_2 {
    public final boolean enabled;
    public final boolean visible;
    public final int flags;

    /**
     * The parameter order is flags, enabled, visible, which is not the order of the fields.
     */
    public ToggleAction(int flags, boolean enabled, boolean visible) {
        super();
        this.enabled = enabled;
        this.visible = visible;
        this.flags = flags;
    }

    public Object invoke(Object arg1, Object arg2) {
        b1.n_2 obj = (b1.n_2) arg1;
        ((Number) arg2).intValue();
        PelvaBexScreens.ToggleRow(this.enabled, this.visible, obj, b1.u_2.H(this.flags | 1));
        return ka.z_2.a;
    }
}
