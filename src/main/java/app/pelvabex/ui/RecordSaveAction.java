/*
 * Callback without a case switch. It captures every value RecordSaveButton takes and forwards them
 * on each invoke, with the composer taken from arg1.
 */
package app.pelvabex.ui;

import app.lanvitix.RecordModel;

public final class RecordSaveAction implements za.p_2 {
    public final StickSheetState owner;
    public final RecordModel detail;
    public final String key;
    public final int code;
    public final StickLengthViewModel2 helper;
    public final boolean enabled;
    public final int flags;
    public final int mask;

    /**
     * The parameter names differ from the fields: tabHandler goes to helper, flag to enabled, f to
     * flags and msk to mask.
     */
    public RecordSaveAction(StickSheetState stickSheetState, RecordModel recordModel, String str, int code, StickLengthViewModel2 tabHandler, boolean flag, int f, int msk) {
        super();
        this.owner = stickSheetState;
        this.detail = recordModel;
        this.key = str;
        this.code = code;
        this.helper = tabHandler;
        this.enabled = flag;
        this.flags = f;
        this.mask = msk;
    }

    public Object invoke(Object arg1, Object arg2) {
        b1.n_2 obj = (b1.n_2) arg1;
        ((Number) arg2).intValue();
        // Only flags is changed, by setting bit 0 before H; mask is passed through as the last
        // argument. For flags 6, the call gets H(7).
        PelvaBexScreens.RecordSaveButton(
            this.owner,
            this.detail,
            this.key,
            this.code,
            this.helper,
            this.enabled,
            obj,
            b1.u_2.H(this.flags | 1),
            this.mask
        );
        return ka.z_2.a;
    }
}
