/*
 * Callback that draws ReadingRow for one ReadingModel with H(9). targetCase is stored, but both
 * branches make that same call.
 */
package app.pelvabex.ui;

import app.lanvitix.ReadingModel;

public final class ReadingAction implements za.p_2 {
    public final int targetCase;
    public final ReadingModel target;

    public ReadingAction(ReadingModel readingModel, int flags, int targetCase) {
        super();
        this.targetCase = targetCase;
        this.target = readingModel;
    }

    public Object invoke(Object arg1, Object arg2) {
        int i = this.targetCase;
        // arg1 must be a b1.n_2 and arg2 a Number, or the casts throw ClassCastException.
        b1.n_2 obj = (b1.n_2) arg1;
        ((Number) arg2).intValue();
        switch (i) {
            case 0 -> PelvaBexScreens.ReadingRow(this.target, obj, b1.u_2.H(9));
            default -> PelvaBexScreens.ReadingRow(this.target, obj, b1.u_2.H(9));
        }
        return ka.z_2.a;
    }
}
