/*
 * Callback that draws PhotoSection for one StickLengthCardState with an add-photo action. It
 * passes the composer from arg1 and flags with bit 0 set through H.
 */
package app.pelvabex.ui;

public final class PhotoAction implements za.p_2 {
    public final int targetCase;
    public final StickLengthCardState owner;
    public final za.a_2 action;
    public final int flags;

    public PhotoAction(StickLengthCardState stickLengthCardState, za.a_2 onAddPhoto, int flags, int targetCase) {
        super();
        this.targetCase = targetCase;
        this.owner = stickLengthCardState;
        this.action = onAddPhoto;
        this.flags = flags;
    }

    public Object invoke(Object arg1, Object arg2) {
        int i = this.targetCase;
        b1.n_2 obj = (b1.n_2) arg1;
        ((Number) arg2).intValue();
        // Both branches make the same call, so every targetCase value draws PhotoSection.
        switch (i) {
            case 0 -> {
                // For flags 2, H gets 3. An odd value such as 3 is unchanged by the OR.
                PelvaBexScreens.PhotoSection(this.owner, this.action, obj, b1.u_2.H(this.flags | 1));
                return ka.z_2.a;
            }
            default -> {
                PelvaBexScreens.PhotoSection(this.owner, this.action, obj, b1.u_2.H(this.flags | 1));
                return ka.z_2.a;
            }
        }
    }
}
