/*
 * Two-argument callback that draws either a charge detail or a charge row for one LanviTixCard and
 * returns ka.z_2.a.
 */
package app.pelvabex.ui;

import app.lanvitix.LanviTixCard;

public final class ChargeAction implements za.p_2 {
    public final int targetCase;
    public final LanviTixCard target;

    public ChargeAction(LanviTixCard lanviTixCard, int flags, int targetCase) {
        super();
        this.targetCase = targetCase;
        this.target = lanviTixCard;
    }

    public Object invoke(Object arg1, Object arg2) {
        int i = this.targetCase;
        b1.n_2 obj = (b1.n_2) arg1;
        ((Number) arg2).intValue();
        // targetCase 0 draws ChargeDetail, and any other value, such as 1, draws ChargeRow. The
        // Number in arg2 is read but not passed on, and both calls receive H(9).
        switch (i) {
            case 0 -> PelvaBexScreens.ChargeDetail(this.target, obj, b1.u_2.H(9));
            default -> PelvaBexScreens.ChargeRow(this.target, obj, b1.u_2.H(9));
        }
        return ka.z_2.a;
    }
}
