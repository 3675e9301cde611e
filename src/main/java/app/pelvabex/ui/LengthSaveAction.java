/*
 * Callback that draws one of three stick-length composables, LengthCard, LengthDialog or
 * LengthSection, from the same item, settings state, sheet state and view model. The first
 * constructor fixes targetCase at 1, so those instances draw LengthDialog. The second constructor
 * takes targetCase from the caller.
 */
package app.pelvabex.ui;

import com.welnomex.mobile.feature.pelvabex.data.StickLengthItem;

public final class LengthSaveAction implements za.p_2 {
    public final int targetCase;
    public final StickLengthItem item;
    /**
     * Despite its name, this holds the StickLengthSettingsState that is handed to each composable.
     */
    public final StickLengthSettingsState continuation;
    public final StickSheetState owner;
    public final StickLengthViewModel2 helper;
    public final int flags;

    public LengthSaveAction(StickLengthItem stickLengthItem, StickLengthSettingsState stickLengthSettingsState, StickSheetState stickSheetState, StickLengthViewModel2 stickLengthViewModel2, int flags) {
        super();
        this.targetCase = 1;
        this.item = stickLengthItem;
        this.continuation = stickLengthSettingsState;
        this.owner = stickSheetState;
        this.helper = stickLengthViewModel2;
        this.flags = flags;
    }

    /**
     * The argument order differs from the first constructor: the sheet state comes first and
     * targetCase is explicit.
     */
    public LengthSaveAction(StickSheetState stickSheetState, StickLengthItem stickLengthItem, StickLengthSettingsState stickLengthSettingsState, StickLengthViewModel2 stickLengthViewModel2, int flags, int targetCase) {
        super();
        this.targetCase = targetCase;
        this.owner = stickSheetState;
        this.item = stickLengthItem;
        this.continuation = stickLengthSettingsState;
        this.helper = stickLengthViewModel2;
        this.flags = flags;
    }

    public Object invoke(Object arg1, Object arg2) {
        int i = this.targetCase;
        b1.n_2 obj = (b1.n_2) arg1;
        ((Number) arg2).intValue();
        // Case 0 draws LengthCard and 1 draws LengthDialog. Any other value, such as 2 or -1,
        // draws LengthSection.
        switch (i) {
            case 0 -> {
                // Bit 0 is set before H, so flags 4 becomes 5 while flags 5 stays 5.
                PelvaBexScreens.LengthCard(b1.u_2.H(this.flags | 1), obj, this.item, this.continuation, this.helper, this.owner);
                return ka.z_2.a;
            }
            case 1 -> {
                PelvaBexScreens.LengthDialog(b1.u_2.H(this.flags | 1), obj, this.item, this.continuation, this.helper, this.owner);
                return ka.z_2.a;
            }
            default -> {
                PelvaBexScreens.LengthSection(b1.u_2.H(this.flags | 1), obj, this.item, this.continuation, this.helper, this.owner);
                return ka.z_2.a;
            }
        }
    }
}
