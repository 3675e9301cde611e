/*
 * Callback that draws either SystemRow or SystemDetails for one LanviTixRow, passing H(9) in both
 * cases.
 */
package app.pelvabex.ui;

import app.lanvitix.LanviTixRow;

public final class ScaleAction implements za.p_2 {
    public final int targetCase;
    public final LanviTixRow target;

    public ScaleAction(LanviTixRow lanviTixRow, int flags, int targetCase) {
        super();
        this.targetCase = targetCase;
        this.target = lanviTixRow;
    }

    public Object invoke(Object arg1, Object arg2) {
        int i = this.targetCase;
        b1.n_2 obj = (b1.n_2) arg1;
        ((Number) arg2).intValue();
        // targetCase 0 selects SystemRow. Any other value, such as 1, selects SystemDetails.
        switch (i) {
            case 0 -> PelvaBexScreens.SystemRow(this.target, obj, b1.u_2.H(9));
            default -> PelvaBexScreens.SystemDetails(this.target, obj, b1.u_2.H(9));
        }
        return ka.z_2.a;
    }
}
